/*
 * Maps gift page tabs to int indexes, which skip 2 and 3, so the index and the ordinal differ.
 */
package com.lanlatix.weparty.module.gift.data

enum class GiftPageType(val index: Int) {
    RECENTLY(0),
    NORMAL(1),
    EXCLUSIVE(4),
    SVIP(5),
    VIP(6),
    CUSTOMIZE(7),
    FLAG(8),
    BACKPACK(9);

    companion object
}
