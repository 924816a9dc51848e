/*
 * Lists mic seats with their integer indexes, and maps raw indexes back to seats. Any index
 * without a seat maps to MIC_OFF.
 */
package com.lanlatix.weparty.module.room.sdk.data

/**
 * 麦位序号。
 */
enum class MicIndex(val index: Int) {
    // 没在麦上
    MIC_OFF(-1),
    // 房主
    OWNER(0),
    // 麦位 1
    MIC_1(1),
    // 麦位 2
    MIC_2(2),
    // 麦位 3
    MIC_3(3),
    // 麦位 4
    MIC_4(4),
    // 麦位 5
    MIC_5(5),
    // 麦位 6
    MIC_6(6),
    // 麦位 7
    MIC_7(7),
    // 麦位 8
    MIC_8(8),
    // 超级麦位
    SUPER_MIC(9),
    // 麦位 9
    MIC_9(10),
    // 麦位 10
    MIC_10(11),
    // 麦位 11
    MIC_11(12),
    // 麦位 12
    MIC_12(13);

    companion object {

        /**
         * 按序号取麦位，未知序号返回 MIC_OFF。
         */
        fun fromIndex(index: Int): MicIndex {
            // Index and seat number differ after 8, because SUPER_MIC takes 9. So MIC_9 is 10 and
            // MIC_12 is 13, and fromIndex(10) gives MIC_9. An index of -1, or any value outside
            // 0..13, reaches else and returns MIC_OFF.
            return when (index) {
                0 -> OWNER
                1 -> MIC_1
                2 -> MIC_2
                3 -> MIC_3
                4 -> MIC_4
                5 -> MIC_5
                6 -> MIC_6
                7 -> MIC_7
                8 -> MIC_8
                9 -> SUPER_MIC
                10 -> MIC_9
                11 -> MIC_10
                12 -> MIC_11
                13 -> MIC_12
                else -> MIC_OFF
            }
        }

        // 不含房主
        const val MIC_INDEX_EXCLUDE_OWNER_COUNT = 8

        // 超级豪华麦位开启
        const val MIC_SUPER_DELUXE_OPEN = 2
    }
}
