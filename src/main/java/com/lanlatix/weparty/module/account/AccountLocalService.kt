/*
 * Stores account settings in the private "pref_account" preferences and reads them through
 * delegated properties that are keyed by name and default to empty.
 */
package com.lanlatix.weparty.module.account

import android.content.Context
import com.lanlatix.frame.util.AppManager
import app.storage.prefs.TypeDelegationPrefs

internal object AccountLocalService : TypeDelegationPrefs(
    {
        AppManager.appInstance.getSharedPreferences("pref_account", Context.MODE_PRIVATE)
    },
    {
        // Gives the base class the current uid from AccountModule, as text.
        AccountModule.uid.toString()
    }
) {

    internal val fbAccountPref = PrefKey("key_fb_account", "")
    internal val loginTypePref = PrefKey("key_login_type", "")

    val fbAccount: String by fbAccountPref
    var loginType: String by loginTypePref
}
