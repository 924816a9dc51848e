/*
 * Supplies a fixed app name and a tag prefix that is non-empty only when Logger.defaultLogger is
 * set at construction.
 */
package app.config5

import applog.Logger

class AppInfo {
    val tagPrefix: String = if (Logger.defaultLogger != null) "partyjoy" else ""

    val appName: String = "weparty"
}
