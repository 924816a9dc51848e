/*
 * Maps the codes 0, 1, 2 and 4 to constants.
 */
package com.lanlatix.weparty.store.data

enum class StoreGoodType(val type: Int) {
    THEME(0),
    FRAME(1),
    CAR(2),
    RING(4);

    companion object {
        /**
         * A null or unlisted code, such as 3, returns null.
         */
        fun fromValue(integer: Int?): StoreGoodType? {
            return values().find { it.type == integer }
        }
    }
}
