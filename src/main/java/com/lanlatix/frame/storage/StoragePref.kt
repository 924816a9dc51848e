package com.lanlatix.frame.storage

import android.content.Context
import com.lanlatix.frame.util.AppManager
import app.storage.prefs.TypeDelegationPrefs

/**
 * App缓存标记记录
 */
object StoragePref : TypeDelegationPrefs(
    { AppManager.appInstance.getSharedPreferences("pref_storage", Context.MODE_PRIVATE) },
    null
) {
    /**
     * 上一次清理缓存的时间戳
     */
    var lastClearTempTs by PrefKey<Long>("key_last_clean_temp_ts", 0)
}
