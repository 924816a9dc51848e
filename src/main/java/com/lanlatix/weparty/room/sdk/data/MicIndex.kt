/*
 * Names mic seats by number: -1 is off the mic, 0 is the owner's seat, and 1 to 13 are the other
 * seats, with SUPER_MIC taking 9 so MIC_9 to MIC_12 sit at 10 to 13.
 */
package com.lanlatix.weparty.room.sdk.data

enum class MicIndex(val index: Int) {
    MIC_OFF(-1),
    OWNER(0),
    MIC_1(1),
    MIC_2(2),
    MIC_3(3),
    MIC_4(4),
    MIC_5(5),
    MIC_6(6),
    MIC_7(7),
    MIC_8(8),
    SUPER_MIC(9),
    MIC_9(10),
    MIC_10(11),
    MIC_11(12),
    MIC_12(13);

    companion object {
        const val MIC_INDEX_TOTAL_COUNT = 9
        const val MIC_INDEX_EXCLUDE_OWNER_COUNT = 8

        /**
         * -1 has no branch of its own and reaches MIC_OFF through else, as does any unknown value
         * such as 14 or -5, so this never throws.
         */
        fun fromIndex(index: Int): MicIndex {
            return when (index) {
                OWNER.index -> OWNER
                MIC_1.index -> MIC_1
                MIC_2.index -> MIC_2
                MIC_3.index -> MIC_3
                MIC_4.index -> MIC_4
                MIC_5.index -> MIC_5
                MIC_6.index -> MIC_6
                MIC_7.index -> MIC_7
                MIC_8.index -> MIC_8
                SUPER_MIC.index -> SUPER_MIC
                MIC_9.index -> MIC_9
                MIC_10.index -> MIC_10
                MIC_11.index -> MIC_11
                MIC_12.index -> MIC_12
                else -> MIC_OFF
            }
        }
    }
}
