/*
 * Reads an Android system property by name. It first calls the hidden
 * android.os.SystemProperties.get method through reflection, caching that Method statically. When
 * that yields nothing, it runs the getprop command and takes the first output line. Every failure
 * is swallowed, so the result is never null.
 */
package util;

import common.HeapUtils;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * 用于读取系统属性
 *
 */
public final class SystemPropertyReader {
    public static boolean sGetMethodFailed;
    public static Method sGetMethod;
    public static String sGetPropResult;
    public static boolean sHasGetProp;

    public static String getProperty(String str) {
        String str2;
        String str3 = "";
        BufferedReader bufferedReader = null;
        try {
            if (sGetMethod == null) {
                sGetMethod = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            }
            str2 = (String) sGetMethod.invoke(null, str);
        } catch (Exception unused) {
            str2 = str3;
        }
        // TextUtils.isEmpty treats null and empty alike, so a null from the reflected call also
        // falls through.
        if (!TextUtils.isEmpty(str2)) {
            return str2;
        }
        try {
            Process exec = Runtime.getRuntime().exec("getprop ".concat(str));
            bufferedReader = new BufferedReader(new InputStreamReader(exec.getInputStream()), 1024);
            // Only the first output line is read; the result stays "" if the process prints nothing.
            String line = bufferedReader.readLine();
            if (line != null) {
                str3 = line;
            }
            exec.destroy();
        } catch (Throwable th) {
            HeapUtils.closeQuietly(bufferedReader);
            return str3;
        }
        HeapUtils.closeQuietly(bufferedReader);
        return str3;
    }
}
