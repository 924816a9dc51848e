/*
 * List row that pairs custom gift renewal data with a mutable selection flag.
 */
package com.lanlatix.weparty.gift.data

import com.lanlatix.weparty.module.gift.data.CustomGiftRenewData

data class GiftCustomizeMoneyItemData(
    val renewInfo: CustomGiftRenewData,
    var isSelected: Boolean
)
