/*
 * Lists four gift header categories, carrying no data beyond name and ordinal.
 */
package com.lanlatix.weparty.room.data

enum class RoomGiftHeaderType {
    CannotReceiveIntimacyGift,
    CPGift,
    LuckyGift,
    TreasureGift
}
