/*
 * Exposes level-related stored values as delegated properties backed by the private "pref_level"
 * SharedPreferences, which a lambda opens through the application context.
 */
package com.lanlatix.weparty.level.datasource.local

import android.content.Context
import app.storage.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule

object LevelLocalService : TypeDelegationPrefs(
    prefs = lambda@{
        val context = AppManager.getAppContext()
        return@lambda context.getSharedPreferences(
            "pref_level",
            Context.MODE_PRIVATE
        )
    },
    userIdProvider = lambda@{
        // The base class gets the current user's uid as a string next to the preferences lambda;
        // enterRoomTime, shareRoomTime and defaultCustomEmojiNum use UserPrefKey, while the two
        // config strings use PrefKey.
        return@lambda ProfileModule.getSelfUid().toString()
    }
) {
    var enterRoomTime: Long by UserPrefKey("key_enter_room_time", 0L)

    var shareRoomTime: Long by UserPrefKey("key_share_room_time", 0L)

    var sVipConfigs: String by PrefKey("key_s_vip_configs", "")

    var defaultCustomEmojiNum: Int by UserPrefKey("key_default_custom_emoji_num", 0)

    var svipPrivilegeMinLevelConfigJson: String by PrefKey("key_s_vip_privilege_min_level_config", "")
}
