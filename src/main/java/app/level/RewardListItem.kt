/*
 * Diffable row wrapping a reward list, where any two instances are the same row.
 */
package app.level

import app.diff.DiffItem

data class RewardListItem(val rewardList: List<LevelLabelBubbleItemData>) : DiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is RewardListItem

    override fun areContentsTheSame(newItem: Any): Boolean =
        newItem is RewardListItem

    override fun toString(): String = "LevelChatBubbleListData(rewardList=$rewardList)"
}
