/*
 * Holds message settings in the private "pref_message" SharedPreferences file as delegated
 * properties. Each property is a UserPrefKey with a key and a default, for example "default" for
 * the SVIP background path and -1 for the remind type.
 */
package com.lanlatix.weparty.message.datasource.remote

import android.content.Context
import app.storage.prefs.TypeDelegationPrefs
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.profile.ProfileModule

object MessageLocalService : TypeDelegationPrefs({
    AppManager.app
    /**
     * The last expression in the lambda is its result, so this SharedPreferences is what the first
     * provider returns; the second lambda yields the user's own uid as a string.
     */
    AppManager.appContext.getSharedPreferences(
        "pref_message", Context.MODE_PRIVATE
    )
}, { ProfileModule.getSelfUid().toString() }) {

    /**
     * svip聊天背景路径
     */
    var svipChatBgPath: String by UserPrefKey("key_svip_chat_bg_path", "default")

    /**
     * 自定义聊天背景路径
     */
    var svipChatBgCustomPath: String by UserPrefKey("key_svip_chat_bg_custom_path", "")

    /**
     * 群IM消息id
     */
    var groupChatMessageId: Long by UserPrefKey("key_group_chat_message_id", 0L)

    /**
     * 群IM消息提醒类型
     */
    var groupMsgRemindType: Int by UserPrefKey("key_group_msg_remind_type", -1)

    /**
     * 是否关闭群IM新消息
     */
    var closeGroupNewMsg: Boolean by UserPrefKey("key_close_group_new_msg", false)

    /**
     * 群聊信息消息禁用
     */
    var groupChatProhibition: Boolean by UserPrefKey("key_group_chat_prohibition", false)

    /**
     * 是否显示隐藏会话的提示
     */
    var showHideSessionTips: Boolean by UserPrefKey("key_show_hide_session_tips", true)
}
