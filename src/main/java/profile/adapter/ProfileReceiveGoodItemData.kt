/*
 * Wraps one received good, identified by goodsId alone.
 */
package profile.adapter

import app.backpack.data.GiftGoodsInfo
import app.diff.DiffItemHelper

data class ProfileReceiveGoodItemData(var good: GiftGoodsInfo) : ProfileDiffItem {
    /**
     * Reassigning good to one with another goodsId makes this a new item; other GiftGoodsInfo
     * fields are left to areContentsTheSame.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileReceiveGoodItemData && good.goodsId == newItem.good.goodsId
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return DiffItemHelper.itemsEqual(this, newItem)
    }
}
