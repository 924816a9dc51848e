package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.module.couple.data.CpUserLevelReward

data class CoupleWeeklyRewardListData(val bean: CpUserLevelReward) : DiffableItem {

    override fun areItemsTheSame(newItem: DiffableItem): Boolean {
        // Identity is matched against CoupleData, not this class, so two reward items are never
        // treated as the same row by this check.
        return newItem is CoupleData
    }

    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        if(newItem !is CoupleWeeklyRewardListData) return false
        return bean == newItem.bean
    }

}
