package com.lanlatix.weparty.stat

/**
 * App-wide switch for stat reporting.
 */
object StatSettings {

    @Volatile
    private var reportEnabled: Boolean = true

    fun setReportEnabled(enabled: Boolean) {
        reportEnabled = enabled
    }
}
