/*
 * Holds the whole list of received goods as a single item, empty by default.
 */
package profile.adapter

import app.backpack.data.GiftGoodsInfo
import app.diff.DiffItemHelper

data class ProfileReceiveGoodData(var goodList: List<GiftGoodsInfo> = ArrayList()) : ProfileDiffItem {
    /**
     * Identity checks only the list size, so any two lists of 3 goods, or two empty lists, match.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileReceiveGoodData && goodList.size == newItem.goodList.size
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return DiffItemHelper.itemsEqual(this, newItem)
    }
}
