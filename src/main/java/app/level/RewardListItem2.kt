package app.level

import app.diff.DiffItem
import com.lanlatix.weparty.level.data.ItemRewardListData

/**
 * A single row holding the whole reward list; any two instances are treated as the same row.
 */
class RewardListItem2(val rewardList: List<ItemRewardListData>): DiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is RewardListItem2
    /**
     * The entries are compared, so a list with the same length but different entries is reported
     * changed and rebound.
     */
    override fun areContentsTheSame(newItem: Any): Boolean = (newItem as? RewardListItem2)?.let {
        rewardList == it.rewardList
    } ?: false
}
