/*
 * Maps integer score-source codes to types; fromType returns UNKNOWN for any code without a
 * matching constant.
 */
package com.lanlatix.weparty.family.data

enum class FamilySeasonScoreType(val type: Int) {
    UNKNOWN(0),
    SEND_GIFT(1),
    RECEIVE_GIFT(2),
    ACTIVITY(3),
    OTHER(4)
    ;

    companion object {
        fun fromType(type: Int) = FamilySeasonScoreType.values().firstOrNull { it.type == type } ?: UNKNOWN
    }
}
