/*
 * Diffable row holding a tier and its rewards, where any two instances are the same row.
 */
package app.level

import app.diff.DiffItem
import com.lanlatix.weparty.level.data.ItemRewardListData

class RewardSetItem(
    val tier: Int,
    val rewardList: List<ItemRewardListData>
) : DiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is RewardSetItem

    override fun areContentsTheSame(newItem: Any): Boolean =
        (newItem as? RewardSetItem ?: return false).rewardList.size == rewardList.size
}
