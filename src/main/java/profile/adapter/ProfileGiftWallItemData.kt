/*
 * Wraps one gift-wall entry whose identity comes from the gift id together with its count.
 */
package profile.adapter

import app.diff.DiffItemHelper
import com.lanlatix.weparty.module.gift.data.UserGiftInfo

data class ProfileGiftWallItemData(var giftWallData: UserGiftInfo) : ProfileDiffItem {
    /**
     * Because count is part of identity, a gift whose count goes from 2 to 3 matches no old item.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileGiftWallItemData
                && giftWallData.count == newItem.giftWallData.count
                && giftWallData.giftId == newItem.giftWallData.giftId
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return DiffItemHelper.itemsEqual(this, newItem)
    }
}
