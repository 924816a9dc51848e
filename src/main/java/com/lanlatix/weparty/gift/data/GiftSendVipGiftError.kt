/*
 * Failure carrying the cannot-send-VIP-gift text, read from resources when constructed.
 */
package com.lanlatix.weparty.gift.data

import resource.ResourceUtils
import com.lanlatix.weparty.gift.export.R

class GiftSendVipGiftError : RoomJoinResult.Failure(
    ResourceUtils.getString(R.string.gift_can_not_send_vip_gift)
)
