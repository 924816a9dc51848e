/*
 * Contract for items that expose a gift and a mutable selection flag.
 */
package com.lanlatix.weparty.gift.data

import com.lanlatix.weparty.module.gift.data.GiftInfo

interface SelectableGiftItem {
    val giftInfo: GiftInfo
    var isSelected: Boolean
}
