/*
 * Exposes fbAccount and loginType as string properties, each delegated to an AppLifecycleListener
 * entry with an empty default, on a PreferenceStore over the private "pref_account" preferences
 * and the current uid.
 */
package com.lanlatix.weparty.account

import android.content.Context
import com.lanlatix.frame.storage.sp.PreferenceStore
import com.lanlatix.frame.util.AppUtil

object AccountLocalService : PreferenceStore({
    AppUtil.appContext.getSharedPreferences("pref_account", Context.MODE_PRIVATE)
}, { UidManager.uid.toString() }) {

    private val fbAccountPref = AppLifecycleListener<String>("key_fb_account", "")
    private val loginTypePref = AppLifecycleListener<String>("key_login_type", "")

    var fbAccount by fbAccountPref

    var loginType by loginTypePref
}
