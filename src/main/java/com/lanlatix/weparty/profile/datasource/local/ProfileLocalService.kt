/*
 * Keeps profile UI flags in the private SharedPreferences file "pref_profile" through delegated
 * properties. Two of them use UserPrefKey, with a provider that returns the current user's uid,
 * and the other three use PrefKey.
 */
package com.lanlatix.weparty.profile.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import app.storage.prefs.TypeDelegationPrefs

object ProfileLocalService : TypeDelegationPrefs(
    prefs = {
        AppManager.appContext.getSharedPreferences(
            "pref_profile",
            Context.MODE_PRIVATE
        )
    },
    userIdProvider = { ProfileModule.getSelfUid().toString() }
) {
    var showVipNew by PrefKey("key_show_vip_new", true)
    var userModifyBirthdayEnable by UserPrefKey("key_modify_birthday_enable", true)
    var showBigSupportInviteNew by PrefKey("key_show_big_support_invite_new", true)
    // @JvmStatic makes this property's accessors static for Java callers, and its default is the
    // Int 0, not a Boolean.
    @JvmStatic
    var enableChangeRegion by UserPrefKey("key_enable_change_region", 0)
    var showSpecialAttentionNew by PrefKey("key_show_special_attention_new", true)
}
