/*
 * Selectable row for a time-limited gift that combines a GiftInfo with a mutable selection flag.
 * isContentSame checks the gift with isSameGift, while equals and hashCode use GiftInfo's own
 * equality.
 */
package com.lanlatix.weparty.gift.data

import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.isSameGift

class TimeLimitGiftItemData(override val giftInfo: GiftInfo) : DiffItem(), SelectableGiftItem {

    /**
     * Because it is mutable and part of equals and hashCode, changing it while the item is held in
     * a hash-based collection changes its hash.
     */
    override var isSelected: Boolean = false

    /**
     * Returns false for any other item type; otherwise both isSameGift on the two gift infos and
     * equal selection flags are needed.
     */
    override fun isContentSame(newItem: DiffItem): Boolean {
        val newData = (newItem as? TimeLimitGiftItemData) ?: return false
        return giftInfo.isSameGift(newData.giftInfo) && isSelected == newData.isSelected
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimeLimitGiftItemData) return false
        if (giftInfo != other.giftInfo) return false
        return isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        var result = giftInfo.hashCode()
        result = 31 * result + isSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeLimitGiftItemData(giftInfo=$giftInfo, isSelected=$isSelected)"
    }
}
