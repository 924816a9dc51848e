/*
 * Replaces a room's time-limited gifts with the given list, keyed by gift id, so later duplicates
 * win. An empty list stores an empty map rather than removing the room.
 */
package com.lanlatix.weparty.gift.manager

import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData

private inline fun GiftManager.updateTimeLimitGiftMap(gifts: List<RoomLimitTimeGiftData>, roomId: Long) {
    limitTimeGifts[roomId] = gifts.map { it.giftId to it }.toMap(mutableMapOf())
}
