/*
 * Keeps Briro Nix preference values in the private pref_room_gift_wish file. The current user's
 * uid, as a string, is passed to TypeDelegationPrefs as the second argument.
 */
package com.lanlatix.weparty.room.brironix.data

import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import app.storage.prefs.TypeDelegationPrefs

object BriroNixLocalService : TypeDelegationPrefs(
    {
        AppManager.getAppContext()
            .getSharedPreferences("pref_room_gift_wish", Context.MODE_PRIVATE)
    },
    { ProfileModule.getSelfUid().toString() }
) {
    /**
     * 上一次展示礼物愿望的时间
     */
    var showBriroNixTime: Long by PrefKey("key_show_gift_wish_time", 0L)
}
