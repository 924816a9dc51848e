/*
 * Keeps sign-in reward state in the private "pref_sign_in" shared preferences, and gives the
 * current self uid as the user id for its user keys.
 */
package com.lanlatix.weparty.operation.signinreward.datasource.local

import android.content.Context
import app.storage.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule

object SignInRewardLocalService : TypeDelegationPrefs(
    prefs = {
        val mmkv = AppManager.getAppContext().getSharedPreferences("pref_sign_in", Context.MODE_PRIVATE)
        mmkv
    },
    userIdProvider = { ProfileModule.getSelfUid().toString() }
) {

    // Reads 0 when nothing is stored for this user.
    var lastShowRewardTime by UserPrefKey("key_last_show_reward_time", 0L)
}
