/*
 * Static logging switch: errors are written to the Android log under tag AppLog only when a logger
 * is set and its owner's config reports debug mode.
 */
package app.apm.sysinfo;

import android.util.Log;

import startup.LogHost;

public final class AppLogger {
  public static int versionCode;
  public static LogHost.Logger logger;
  public static boolean debug;

  static {
    // The first digit of 20690 is '2', which is below '4', so versionCode ends up as 20690.
    if (String.valueOf(20690).charAt(0) >= '4') {
      versionCode = 10020289;
    } else {
      versionCode = 20690;
    }
  }

  public static void logError(Throwable e) {
    log("U SHALL NOT PASS!", e);
  }

  public static void log(String str, Throwable e) {
    LogHost.Logger current = logger;
    // Reads the field once into a local, so a concurrent reset to null cannot slip between the
    // null check and the use.
    if (current != null && current.owner.config.isDebug()) {
      Log.i("AppLog", str, e);
    }
  }
}
