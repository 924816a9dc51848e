/*
 * Maps package item kinds to their numeric codes. The codes are not contiguous: there is nothing
 * at 8 or 9.
 */
package com.lanlatix.weparty.module.backpack

enum class PackageItemType(val type: Int) {
    EXP(1),
    GOOD(2),
    CUSTOM_ID(3),
    VIP1(4),
    VIP2(5),
    VIP3(6),
    VIP4(7),
    GIFT(10),
    SKIN(11),
    LETTER_ID(12);

    companion object {
        /**
         * Returns the first constant whose code matches. `fromType(10)` returns GIFT, while
         * `fromType(8)` or any other unknown code returns null.
         */
        fun fromType(type: Int): PackageItemType? {
            return values().firstOrNull { it.type == type }
        }
    }
}
