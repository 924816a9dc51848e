/*
 * Turns an id-to-number map entry into a gift-and-number pair, but only when the id maps to a
 * known gift that is usable; otherwise it returns null.
 */
package com.lanlatix.weparty.gift.viewmodel

import com.lanlatix.weparty.gift.manager.getGiftManager
import com.lanlatix.weparty.module.gift.data.GiftInfo
import kotlin.Pair

private fun pickRecentGift(
    entry: Map.Entry<Long, Long>,
    idToGift: Map<Long, GiftInfo>,
    roomId: Long?
): Pair<GiftInfo, Long>? {
    val gift = idToGift[entry.key] ?: return null
    val usable = if (gift.isLimitTimeGift) {
        // For limit-time gifts, whatever removeRoomGift returns for this room decides whether the
        // gift is usable.
        getGiftManager().removeRoomGift(roomId, gift.id, gift)
    } else {
        gift.isVisibleInGiftPanel
    }
    return if (usable) gift to entry.value else null
}
