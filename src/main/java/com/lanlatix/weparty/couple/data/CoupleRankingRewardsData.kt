/*
 * Wraps nullable cp ranking rewards as a single diffable item.
 */
package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.module.couple.data.CpRankingRewards

data class CoupleRankingRewardsData(
    val cpRankingRewards: CpRankingRewards?
) : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is CoupleRankingRewardsData
    }

    /**
     * Contents match by equals on the rewards, and two null values compare equal.
     */
    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return (newItem as? CoupleRankingRewardsData)?.let {
            this.cpRankingRewards == it.cpRankingRewards
        } ?: false
    }
}
