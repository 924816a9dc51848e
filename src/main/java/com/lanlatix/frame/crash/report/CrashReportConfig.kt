package com.lanlatix.frame.crash.report

import android.app.Application

/**
 * What the app gives the crash reporter (CrashReporter.builder(application)...build()): its
 * version, whether it is a debug build, and the listener that adds to, reports and keeps each
 * crash report.
 */
class CrashReportConfig(
    val application: Application,
    val version: String,
    val debug: Boolean,
    val listener: CrashListener?,
) {

    /**
     * The app's side of a crash: onCollectInfo adds its own keys to the collected report, onReport
     * sends the report as a statistics event, and uploadLog gets the report as JSON to log and
     * upload (at the crash, and again at the next start for a report kept from an earlier run).
     */
    interface CrashListener {
        fun uploadLog(crashJson: String)

        fun onReport(map: MutableMap<String, String>)

        fun onCollectInfo(map: MutableMap<String, String>)
    }

    class Builder(private val application: Application) {
        private var version = ""
        private var debug = false
        private var listener: CrashListener? = null

        fun setVersion(version: String) = apply { this.version = version }

        fun setDebug(debug: Boolean) = apply { this.debug = debug }

        fun setListener(listener: CrashListener) = apply { this.listener = listener }

        fun build() = CrashReportConfig(application, version, debug, listener)
    }
}
