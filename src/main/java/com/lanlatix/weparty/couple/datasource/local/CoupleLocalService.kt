/*
 * Couple preferences kept in the private pref_couple SharedPreferences, built from lambdas that
 * supply the file and the current user's uid as a string.
 */
package com.lanlatix.weparty.couple.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import app.storage.prefs.TypeDelegationPrefs

object CoupleLocalService : TypeDelegationPrefs(
    {
        AppManager.getAppContext().getSharedPreferences("pref_couple", Context.MODE_PRIVATE)
    },
    {
        "${ProfileModule.getSelfUid()}"
    }
) {
    // The second argument, true, is passed as the value given before anything is stored.
    private val showInviteTipPref = PrefKey("key_show_invite_couple_recharge_tip", true)

    // Reads and writes go through the delegate backed by showInviteTipPref.
    var showInviteCoupleRechargeTip by showInviteTipPref
}
