/*
 * Wraps nullable common activity reward info, imported under an alias, as a single diffable item.
 */
package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.module.couple.data.CommonActivityRewardInfoData as CommonActivityRewardInfo

data class CoupleRewardInfoData(
    val data: CommonActivityRewardInfo?
) : DiffableItem {
    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        return newItem is CoupleRewardInfoData
    }

    /**
     * Content equality uses equals on data, and two null values compare equal.
     */
    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        return (newItem as? CoupleRewardInfoData)?.let {
            this.data == it.data
        } ?: false
    }
}
