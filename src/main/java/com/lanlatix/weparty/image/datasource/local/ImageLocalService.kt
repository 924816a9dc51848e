/*
 * Keeps the image resize query configuration as a text preference, defaulting to empty, in the
 * private "pref_image" file; the second lambda yields the current account uid as text.
 */
package com.lanlatix.weparty.image.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.account.AccountModule
import app.storage.prefs.TypeDelegationPrefs

object ImageLocalService : TypeDelegationPrefs({
    AppManager.app.getSharedPreferences("pref_image", Context.MODE_PRIVATE)
}, {
    "${AccountModule.uid}"
}) {
    // The key object is kept separately from the delegated property that reads and writes through
    // it.
    private val resizeQueryConfigCache = PrefKey("key_resize_query_config", "")
    var resizeQueryConfig by resizeQueryConfigCache
}
