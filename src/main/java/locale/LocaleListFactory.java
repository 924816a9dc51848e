/*
 * Builds an android.os.LocaleList from an array of locales by calling its constructor directly.
 */
package locale;

import android.os.LocaleList;

import java.util.Locale;

/**
 * 用于创建 LocaleList 对象
 */
public final class LocaleListFactory {

    public static LocaleList fromLocales(Locale[] locales) {
        return new LocaleList(locales);
    }

}
