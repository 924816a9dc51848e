package app.config5

import app.common.base.Logger

class AppInfo {
    /**
     * The prefix is empty unless Logger.logTag is set.
     */
    val tagPrefix: String = if (Logger.logTag != null) "partyjoy" else ""

    val appName: String = "weparty"
}
