/*
 * Maps the integer codes 1 and 2 to couple kinds.
 */
package com.lanlatix.weparty.couple.data

enum class CoupleType(val type: Int) {
    Couple(1), // CP
    Friend(2), // 好友
    ;

    companion object {
        /**
         * Unknown codes, e.g. 0, yield null.
         */
        fun fromType(type: Int): CoupleType? {
            return CoupleType.values().find { it.type == type }
        }
    }
}
