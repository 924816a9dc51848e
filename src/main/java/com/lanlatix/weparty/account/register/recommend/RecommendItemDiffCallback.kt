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
        // Because the selection flag is not part of identity, a toggled item counts as a content
        // change rather than a different item.
        return oldItem.userInfo == newItem.userInfo
    }
}
