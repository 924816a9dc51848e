/*
 * Lists room types with integer codes, and picks a type from a room mic mode.
 */
package com.lanlatix.weparty.module.room.sdk.data

import com.lanlatix.weparty.module.room.data.RoomMicMode

/**
 * 房间类型。
 */
enum class RoomType(val type: Int) {
    CHAT(0),
    /**
     * 0xC000 is already an Int, so toInt() leaves the code at 49152.
     */
    CLUB(0xC000.toInt()),

    ;

    companion object {
        @JvmStatic
        fun getRoomTypeBy(mode: RoomMicMode, default: RoomType): RoomType {
            // Only the club mode and the normal mode decide the type; any other mode returns the
            // caller's default.
            return if (mode == RoomMicMode.ROOM_MIC_CLUB_ROOM) {
                CLUB
            } else if (mode == RoomMicMode.ROOM_MIC_NORMAL) {
                CHAT
            } else {
                default
            }
        }
    }
}
