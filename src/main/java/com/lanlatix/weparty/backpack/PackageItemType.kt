/*
 * Lists backpack item categories by integer code; the codes are not contiguous, as no constant
 * uses 8 or 9.
 */
package com.lanlatix.weparty.backpack

enum class PackageItemType(val type: Int) {
    EXP(1),             //经验
    GOOD(2),
    CUSTOM_ID(3),       //自定义号
    VIP1(4),            //vip1
    VIP2(5),            //vip2
    VIP3(6),            //vip3
    VIP4(7),            //vip4
    GIFT(10),           //道具
    SKIN(11);           //皮肤

    companion object {
        /**
         * Linear search over the constants; returns null for a code with no match, e.g. 8.
         */
        fun fromType(type: Int): PackageItemType? {
            return PackageItemType.values().firstOrNull { it.type == type }
        }
    }
}
