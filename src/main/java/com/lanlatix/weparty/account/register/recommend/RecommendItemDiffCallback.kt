package com.lanlatix.weparty.account.register.recommend

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares whole items, selection state included.
 */
internal class RecommendItemDiffCallback : DiffUtil.ItemCallback<RecommendFollowItemData>() {
    override fun areContentsTheSame(
        oldItem: RecommendFollowItemData, newItem: RecommendFollowItemData
    ): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(
        oldItem: RecommendFollowItemData, newItem: RecommendFollowItemData
    ): Boolean {
        // Because the selection flag is part of identity, a toggled item counts as a different
        // item rather than a content change.
        return oldItem.userInfo == newItem.userInfo && oldItem.isSelected == newItem.isSelected
    }
}
