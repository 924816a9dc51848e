/*
 * Keeps the whole config cache as one JSON string under key configMap, in private preferences
 * named pref_global_config.
 */
package com.lanlatix.weparty.config

import android.content.Context
import com.lanlatix.frame.util.AppManager
import app.storage.prefs.TypeDelegationPrefs

object GlobalConfigLocalService : TypeDelegationPrefs({
    AppManager.appContext.getSharedPreferences("pref_global_config", Context.MODE_PRIVATE)
}, null) {
    private val configMapProperty = PrefKey("configMap", "")

    var configMap by configMapProperty
}
