/*
 * Pairs each room activity with the integer code that identifies it.
 */
package com.lanlatix.weparty.module.operation.roomactivity.data

/**
 * 活动号
 */
enum class ActivityCode(val code: Int) {
    WORLD_CUP_ROOM_TEAM_ENCOURAGE_LIST(9) // 世界杯应援活动
}
