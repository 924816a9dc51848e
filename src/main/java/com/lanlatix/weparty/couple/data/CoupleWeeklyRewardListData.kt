package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.module.couple.data.CpUserLevelReward

data class CoupleWeeklyRewardListData(val bean: CpUserLevelReward) : DiffableItem {

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        // Identity is matched against this class, so two reward items are
        // treated as the same row by this check.
        return newItem is CoupleWeeklyRewardListData
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        if(newItem !is CoupleWeeklyRewardListData) return false
        return bean == newItem.bean
    }

}
