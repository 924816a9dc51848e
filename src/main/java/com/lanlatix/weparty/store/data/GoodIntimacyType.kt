/*
 * Maps the integer codes 0, 1 and 2 to enum constants.
 */
package com.lanlatix.weparty.store.data

enum class GoodIntimacyType(val type: Int) {
    Normal(0),
    Couple(1),
    Friend(2),
    ;

    companion object {
        /**
         * A null or unmatched code returns null.
         */
        fun fromValue(integer: Int?): GoodIntimacyType? {
            return values().find { it.type == integer }
        }
    }
}
