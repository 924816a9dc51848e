/*
 * Stores the HTTP ping interval in the pref_backup_host SharedPreferences file. When the key is
 * unset, it defaults to 20000 ms, which is 20 seconds.
 */
package com.lanlatix.weparty.network.ping.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppManager
import app.storage.prefs.TypeDelegationPrefs

class PingLocalService : TypeDelegationPrefs(
    { AppManager.app.getSharedPreferences("pref_backup_host", Context.MODE_PRIVATE) },
    null,
) {
    var httpPingIntervalMS: Long by PrefKey("key_http_ping_interval_ms", 20000L)
}
