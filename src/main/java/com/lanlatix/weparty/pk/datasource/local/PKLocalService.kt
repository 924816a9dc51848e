/*
 * Stores PK settings in the private "pref_pk" shared preferences, supplied by the first lambda.
 * The second lambda gives the base class the current user's uid as a string.
 */
package com.lanlatix.weparty.pk.datasource.local

import android.content.Context
import app.storage.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule

object PKLocalService : TypeDelegationPrefs(
    {
        val appInstance: App = AppManager.appInstance
        AppManager.getContext().getSharedPreferences("pref_pk", Context.MODE_PRIVATE)
    },
    userIdProvider = {
        ProfileModule.getSelfUid().toString()
    }
) {
    // Reads true until another value has been stored.
    var showPkRulesSetting by PrefKey("key_show_pk_rules", true)
}
