/*
 * Persists the APM switches in a private shared-preferences file. Each property reads and writes
 * one boolean key through PrefKey and defaults to false until onConfigGet stores values.
 */
package com.lanlatix.weparty.apm

import android.content.Context
import com.lanlatix.frame.util.AppManager
import app.storage.prefs.TypeDelegationPrefs

object VolcEngineAPMLocalService : TypeDelegationPrefs({
    AppManager.appContext.getSharedPreferences("pref_volcengine_apm", Context.MODE_PRIVATE)
}, null) {
    var enable by PrefKey("enable", false)
    var enableAPMLog by PrefKey("enableAPMLog", false)
    var blockDetect by PrefKey("blockDetect", false)
    var fpsMonitor by PrefKey("fpsMonitor", false)
    var memoryMonitor by PrefKey("memoryMonitor", false)
    var cpuMonitor by PrefKey("cpuMonitor", false)
}
