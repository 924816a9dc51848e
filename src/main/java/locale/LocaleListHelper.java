/*
 * Returns the first locale of a LocaleList; for an empty list, get(0) yields null.
 */
package locale;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListHelper {

    public static Locale getFirstLocale(LocaleList locales) {
        return locales.get(0);
    }

}
