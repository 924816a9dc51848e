package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.module.couple.data.SelfRankInfo

data class CoupleRankingData(val selfRankInfo: SelfRankInfo?) : DiffableItem {

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        // Checks for CoupleRankingData, so ranking rows only match items of
        // that type.
        return newItem is CoupleRankingData
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        if(newItem !is CoupleRankingData) return false
        // A null selfRankInfo on both sides counts as equal contents.
        return selfRankInfo == newItem.selfRankInfo
    }
}
