/*
 * Stores the serialized room-to-last-display-time map used by RoomPartyActivityComp in the
 * "pref_room_party_activity" shared preferences, passing the current user's uid as userIdProvider.
 */
package com.lanlatix.weparty.room.partyacityity

import android.content.Context
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule
import app.storage.prefs.TypeDelegationPrefs

object RoomPartyActivityLocalService : TypeDelegationPrefs(
    prefs = {
        AppManager.getContext().getSharedPreferences("pref_room_party_activity", Context.MODE_PRIVATE)
    },
    userIdProvider = {
        ProfileModule.getSelfUid().toString()
    }
) {

    // The default is an empty string.
    private val SPEED_UP_TIME_MAP_PREF = UserPrefKey("key_show_room_level_up_speedup_time_map", "")

    var showRoomLevelUpSpeedUpTimeMap: String by SPEED_UP_TIME_MAP_PREF
}
