/*
 * Keeps mic modes and layout styles in one enum, told apart by modeType; each lookup searches only
 * its own kind, so findModeById(3) gives null because 3 is a layout id.
 */
package com.lanlatix.weparty.room.data

enum class RoomMicMode(val modeId: Int, val modeType: String) {
    // 房间模式麦位
    ROOM_MIC_NORMAL(0, MODE),
    ROOM_MIC_LUDO_ROOM(7, MODE),
    ROOM_MIC_CLUB_ROOM(101, MODE),
    // 房间的布局样式
    ROOM_MIC_12_LAYOUT(3, LAYOUT),
    ROOM_MIC_8_LAYOUT(4, LAYOUT),
    ROOM_MIC_LUDO_LAYOUT(8, LAYOUT),
    ;

    companion object {
        const val MODE = "mode"
        const val LAYOUT = "layout"

        fun findModeById(id: Int): RoomMicMode? {
            return values().filter { it.modeType == MODE }.find { it.modeId == id }
        }

        fun findLayoutById(id: Int): RoomMicMode? {
            return values().filter { it.modeType == LAYOUT }.find { it.modeId == id }
        }
    }
}
