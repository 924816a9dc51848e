/*
 * Holds the settings for creating an engine: the app id, the App context, and a log path that may
 * be null.
 */
package app.media.rtc

import com.lanlatix.weparty.App

data class RtcConfig(
    val appId: String,
    val context: App,
    val logPath: String?
)
