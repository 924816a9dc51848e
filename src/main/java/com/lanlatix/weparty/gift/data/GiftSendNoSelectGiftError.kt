/*
 * Failure carrying the no-gift-selected text, read from resources when constructed.
 */
package com.lanlatix.weparty.gift.data

import resource.ResourceUtils
import com.lanlatix.weparty.gift.export.R

class GiftSendNoSelectGiftError : RoomJoinResult.Failure(
    ResourceUtils.getString(R.string.gift_not_select)
)
