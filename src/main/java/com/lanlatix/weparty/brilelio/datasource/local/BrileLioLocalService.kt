/*
 * Stores this feature's local flags in the private "pref_guard_treasure" SharedPreferences file,
 * giving TypeDelegationPrefs that file and the signed-in user's uid; showInviteRemind reads and
 * writes through its key by delegation.
 */
package com.lanlatix.weparty.brilelio.datasource.local

import android.content.Context
import app.storage.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule

object BrileLioLocalService : TypeDelegationPrefs(
    { AppManager.getAppContext().getSharedPreferences("pref_${"guard_treasure"}", Context.MODE_PRIVATE) },
    { ProfileModule.getSelfUid().toString() }
) {
    val showInviteRemindPref = UserPrefKey("key_show_invite_remind", true)
    
    var showInviteRemind by showInviteRemindPref
}
