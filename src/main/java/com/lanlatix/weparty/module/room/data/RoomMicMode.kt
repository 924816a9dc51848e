/*
 * Pairs each mic setting with an integer id and a group, either mode or layout. Each lookup
 * searches only its own group.
 */
package com.lanlatix.weparty.module.room.data

enum class RoomMicMode(val modeId: Int, val modeType: String) {
    ROOM_MIC_NORMAL(0, "mode"),//普通麦模式
    ROOM_MIC_CLUB_ROOM(101, "mode"),//俱乐部模式
    ROOM_MIC_12_LAYOUT(3, "layout"),//12 麦
    ROOM_MIC_8_LAYOUT(4, "layout");//8 麦

    companion object {
        // 麦模式
        const val MODE = "mode"

        // 麦布局
        const val LAYOUT = "layout"

        /**
         * Returns null when no mode entry matches. For example, 3 gives null here but gives
         * ROOM_MIC_12_LAYOUT through fromLayoutId.
         */
        fun fromModeId(micMode: Int): RoomMicMode? {
            return values()
                .filter { it.modeType == MODE }
                .find { it.modeId == micMode }
        }

        fun fromLayoutId(micLayout: Int): RoomMicMode? {
            return values()
                .filter { it.modeType == LAYOUT }
                .find { it.modeId == micLayout }
        }
    }
}
