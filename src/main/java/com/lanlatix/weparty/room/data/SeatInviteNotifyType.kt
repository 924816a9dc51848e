/*
 * Types seat invitation notices by code; INVITE, as 1, is the only one.
 */
package com.lanlatix.weparty.room.data

/**
 * 麦位邀请相关消息的一些枚举
 */

enum class SeatInviteNotifyType(val type: Int) {
    INVITE(1)
}
