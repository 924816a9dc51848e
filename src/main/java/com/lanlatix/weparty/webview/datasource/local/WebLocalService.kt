package com.lanlatix.weparty.webview.datasource.local

import android.content.Context
import android.content.SharedPreferences
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import app.storage.prefs.TypeDelegationPrefs

/**
 * Values are kept per signed-in user, keyed by the uid from ProfileModule.
 */
object WebLocalService : TypeDelegationPrefs(
    { AppManager.app.getSharedPreferences("pref_web", Context.MODE_PRIVATE) },
    { ProfileModule.getSelfUid().toString() }
) {
    // An empty string means nothing has been stored yet.
    var webVersion: String by PrefKey("key_web_version", "")
    var offlineH5UrlsJson: String by PrefKey("key_offline_urls_json", "")

    // 离线H5总预加载次数
    var totalPreloadCount: Int by PrefKey("key_total_preload_count", 0)

    // 离线H5总预加载异常次数
    var totalPreloadUnusualCount: Int by PrefKey("key_total_preload_unusual_count", 0)

    /**
     * The file behind these values; the pages' own key-value store (KVStorageGet / KVStorageSet)
     * lives in it too, under the keys the pages choose.
     */
    val preferencesProvider: () -> SharedPreferences = {
        AppManager.app.getSharedPreferences("pref_web", Context.MODE_PRIVATE)
    }

    fun kvStoragePref(): SharedPreferences = preferencesProvider()

}
