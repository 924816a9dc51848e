/*
 * Wraps one UserGoodInfo as ring and identifies it only by goodsId.
 */
package profile.adapter

import app.backpack.data.UserGoodInfo
import app.diff.DiffItemHelper

/**
 * 物品資料
 *
 */
data class ProfileRingItemData(var ring: UserGoodInfo) : ProfileDiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileRingItemData && ring.goodsId == newItem.ring.goodsId
    }

    /**
     * Changes in UserGoodInfo fields other than goodsId can only show up through this check.
     */
    override fun areContentsTheSame(newItem: Any): Boolean {
        return DiffItemHelper.itemsEqual(this, newItem)
    }
}
