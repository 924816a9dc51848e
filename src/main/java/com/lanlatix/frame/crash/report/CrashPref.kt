/*
 * Holds the last saved crash report as one JSON string in the private "pref_crash" shared
 * preferences, read and written through the crashReportJson property.
 */
package com.lanlatix.frame.crash.report

import android.content.Context
import com.lanlatix.frame.util.AppManager
import app.storage.prefs.TypeDelegationPrefs

object CrashPref : TypeDelegationPrefs({
    AppManager.getApplication().getSharedPreferences("pref_crash", Context.MODE_PRIVATE)
}, null) {

    var crashReportJson: String by PrefKey(KEY_CRASH_REPORT_JSON, "")
}

private const val KEY_CRASH_REPORT_JSON : String = "key_crash_report_json"
