/*
 * Debug flag, read once at class load from the OcsBase log tag's level.
 */
package app.logging;

import android.util.Log;

public final class LogConfig {
    public static final boolean isDebug = Log.isLoggable("OcsBase", Log.DEBUG);
}
