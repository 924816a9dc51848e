/*
 * A list item holding one gift and a mutable selection flag.
 */
package com.lanlatix.weparty.gift.data

import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.isSameGift

data class NormalGiftListItemData(
    override val giftInfo: GiftInfo,
    override var isSelected: Boolean
) : DiffItem(), SelectableGiftItem {

    override fun isContentSame(newItem: DiffItem): Boolean {
        val newNormalGiftListItemData = newItem as? NormalGiftListItemData ?: return false
        // Selection is compared too, so toggling it alone makes an item count as changed.
        return giftInfo.isSameGift(newNormalGiftListItemData.giftInfo) && isSelected == newNormalGiftListItemData.isSelected
    }
}
