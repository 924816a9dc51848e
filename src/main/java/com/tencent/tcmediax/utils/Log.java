/*
 * Sends log messages to Android's logcat and to a native logger, gated by one shared enabled flag.
 * Loading the class loads the tcmediax library and turns logging on. init points native logging at
 * an app-specific external folder and then sets the flag; deinit shuts the native module down.
 */
package com.tencent.tcmediax.utils;

import android.content.Context;

import java.io.File;

public class Log {
    public static boolean enabled;

    static {
        System.loadLibrary("tcmediax");
        enabled = true;
    }

    public static String getStackTrace(Throwable tr) {
        return android.util.Log.getStackTraceString(tr);
    }

    @Keep
    public static void d(String tag, String msg) {
        if (!enabled) {
            return;
        }
        // Debug messages go only to the native logger, not to logcat; the tag gains a level
        // prefix, so tag "X" becomes "D/X".
        _logNative("D/" + tag, msg);
    }

    @Keep
    public static void e(String tag, String msg) {
        if (!enabled) {
            return;
        }
        // Errors, info and warnings go to both logcat, under the bare tag, and the native logger,
        // under a prefixed tag.
        android.util.Log.e(tag, msg);
        _logNative("E/" + tag, msg);
    }

    @Keep
    public static void i(String tag, String msg) {
        if (!enabled) {
            return;
        }
        android.util.Log.i(tag, msg);
        _logNative("I/" + tag, msg);
    }

    @Keep
    public static void w(String tag, String msg) {
        if (!enabled) {
            return;
        }
        android.util.Log.w(tag, msg);
        _logNative("W/" + tag, msg);
    }

    public static void init(Context context, boolean enable) {
        final File logFolder = context.getExternalFilesDir("TCMediaXLog");
        // When getExternalFilesDir returns null, init changes nothing: the path, the native module
        // and the enabled flag stay as they were.
        if (logFolder != null) {
            _setLogPath(logFolder.getAbsolutePath());
            // The log path is set before the module is initialised, and the same enable value
            // serves as the native console switch and the Java flag.
            _initModule(enable);
            enabled = enable;
        }
    }

    public static void deinit() {
        _deinitModule();
    }

    private static native void _logNative(String tag, String msg);

    private static native void _setLogPath(String logPath);

    private static native void _initModule(boolean consoleLog);

    private static native void _deinitModule();
}
