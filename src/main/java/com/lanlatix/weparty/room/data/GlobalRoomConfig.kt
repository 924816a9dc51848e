/*
 * Maps a global room setting to the integer code held in value.
 */
package com.lanlatix.weparty.room.data

enum class GlobalRoomConfig(val value: Int) {
    GLOBAL_ROOM_LIMIT_TIME_GIFT(40)
}
