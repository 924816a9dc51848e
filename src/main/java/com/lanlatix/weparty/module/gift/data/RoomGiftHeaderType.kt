/*
 * Enumerates nine gift header categories; adding or reordering entries changes each entry's
 * ordinal.
 */
package com.lanlatix.weparty.module.gift.data

enum class RoomGiftHeaderType {
    CannotReceiveIntimacyGift,
    CPGift,
    LuckyGift,
    TreasureGift,
    CustomGift,
    LimitTimeGiftGift,
    SvipGift,
    ActivityGift,
    TrickGift,

}
