package com.lanlatix.weparty.room.playcenter.data

/**
 * 房间活动栏工具
 *
 */
enum class RoomActivityToolType {
    /** cp聊天计时 */
    CP_ACTIVITY_TIMER,

    /** cp活动 */
    CP_ACTIVITY_ENTRANCE
}
