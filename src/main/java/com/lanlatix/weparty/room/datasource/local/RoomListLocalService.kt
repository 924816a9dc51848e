/*
 * Stores the recent room id list in the private pref_room_list preferences file, scoped per user.
 */
package com.lanlatix.weparty.room.datasource.local

import android.content.Context
import app.storage.prefs.TypeDelegationPrefs
import app.storage.prefs.TypeDelegationPrefs.UserPrefKey
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule

/**
 * The second lambda returns the current profile uid as text, which the UserPrefKey entries below
 * rely on.
 */
internal object RoomListLocalService : TypeDelegationPrefs({
    AppManager.app
    AppManager.getAppContext().getSharedPreferences("pref_room_list", Context.MODE_PRIVATE)
}, {ProfileModule.getSelfUid().toString()}){

    // 最近房间列表
    var recentRoomIdList by UserPrefKey("key_recent_room_id_list", "")
}
