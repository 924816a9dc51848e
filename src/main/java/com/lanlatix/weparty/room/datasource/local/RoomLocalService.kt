/*
 * Holds room preferences in the private pref_room file: cached own-room info, mic mode, gift and
 * guide flags, and permission tip counters. Most entries are UserPrefKey delegates tied to the
 * current profile uid, while the invited bell guide flag uses PrefKey. The lucky game new-badge
 * check reads the preferences directly, building its key from the game type.
 */
package com.lanlatix.weparty.room.datasource.local

import android.content.Context
import app.storage.prefs.TypeDelegationPrefs
import app.storage.prefs.TypeDelegationPrefs.PrefKey
import app.storage.prefs.TypeDelegationPrefs.UserPrefKey
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.game.LuckyGameType
import com.lanlatix.weparty.module.profile.ProfileModule

internal object RoomLocalService : TypeDelegationPrefs({
    AppManager.app
    AppManager.getAppContext().getSharedPreferences("pref_room", Context.MODE_PRIVATE)
}, {ProfileModule.getSelfUid().toString()}){

    // 我的房间信息
    var myRoomInfo by UserPrefKey("key_my_room_info", "")
    // 是否处于房间点麦模式
    var clickMicMode by UserPrefKey("key_click_mic_mode", false)
    var hasClickNewUserMicGift by UserPrefKey("key_has_click_new_user_mic_gift", false)
    var clickWelcomeMsgDot by UserPrefKey("key_click_welcome_msg_dot", false)
    // 免费礼物状态
    var curFreeGiftStatus by UserPrefKey("cur_free_gift_status", "")
    // 新用户礼物已收到
    var newUserGiftReceived by UserPrefKey("key_new_user_gift_received", false)

    var recordAudioPermissionTipCount by UserPrefKey("key_record_audio_permission_tip_count", 0)
    var bluetoothConnectPermissionTipCount by UserPrefKey("key_bluetooth_connect_permission_tip_count", 0)
    var shouldShowInvitedBellGuideDialog by PrefKey("shouldShowInvitedBellGuideDialog", true)

    // The key uses the lowercased enum name, so a type named FOO reads key_show_foo_new; a missing
    // key yields true.
    fun shouldShowLuckyGameNew(luckGameType: LuckyGameType): Boolean = prefsProvider().getBoolean("key_show_${luckGameType.name.lowercase()}_new", true)  // 该游戏是否需要显示new
}
