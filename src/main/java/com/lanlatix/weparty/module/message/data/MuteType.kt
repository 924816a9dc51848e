/*
 * Integer codes selecting which group members a mute applies to.
 */
package com.lanlatix.weparty.module.message.data

enum class MuteType(val type: Int) {
    MUTE_EXCEPT_OWNER(1), //除群主外禁言
    MUTE_EXCEPT_OWNER_AND_ADMIN(2),//除管理员以外禁言
    MUTE_SINGLE(3)//单方禁言

}
