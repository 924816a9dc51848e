/*
 * Room type codes, with lookup from a raw code.
 */
package com.lanlatix.frame.room.data

/**
 * 房间类型
 */
enum class RoomType(val type: Int) {
    // 领域房
    CHAT(0),
    // 会所房
    CLUB(0xc000);


    companion object {

        @JvmStatic
        fun getRoomTypeBy(type: Int, default: RoomType): RoomType {
            // Unknown codes fall back to default, e.g. 5 with CHAT gives CHAT.
            return values().find { it.type == type } ?: default
        }
    }
}
