/*
 * Numeric room settings, each constant carrying its number in value.
 */
package com.lanlatix.weparty.module.room.data

enum class GlobalRoomConfig(val value: Int) {
    GLOBAL_ROOM_LIMIT_TIME_GIFT(40), // 新用户赠送礼物限时 单位:小时
}
