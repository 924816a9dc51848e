/*
 * Stores invite data in a private SharedPreferences file, with a user id provider taken from
 * ProfileModule. The companion holds one shared instance, and the delegated properties read and
 * write their keys through it.
 */
package com.lanlatix.weparty.operation.invite.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import app.storage.prefs.TypeDelegationPrefs

class BigSupportInviteLocalService : TypeDelegationPrefs(prefs = {
    val context = AppManager.getAppContext()
    context.getSharedPreferences("pref_big_support_invite", Context.MODE_PRIVATE)
}, userIdProvider = { ProfileModule.getSelfUid().toString() }) {

    companion object {
        /**
         * The property delegates below are built from this instance, so it must be declared above
         * them to be initialized first.
         */
        val instance = BigSupportInviteLocalService()

        /**
         * Defaults to an empty string when nothing has been saved.
         */
        var inviteUidCodePref by instance.UserPrefKey("key_invite_uid_code", "")

        var inviteRoomIdCodePref by instance.UserPrefKey("key_invite_room_id_code", "")

        /* 是否已经是大R */
        var isBigSupportPref by instance.UserPrefKey("key_is_big_support", false)

    }
}
