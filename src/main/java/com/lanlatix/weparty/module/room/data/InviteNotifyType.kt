package com.lanlatix.weparty.module.room.data

/**
 * @param type 消息类型 1-邀请用户
 */
enum class InviteNotifyType(val type: Int) {
    /**
     * The integer type is the message code, so it must stay stable.
     */
    InviteUser(1);

    companion object {}
}
