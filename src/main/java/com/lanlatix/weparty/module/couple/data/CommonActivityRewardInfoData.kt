/*
 * Gson model for an activity reward record, holding a Long date, a source text and a reward item
 * list that may be absent.
 */
package com.lanlatix.weparty.module.couple.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class CommonActivityRewardInfoData(
    @SerializedName("date")
    val date: Long,
    @SerializedName("rewardSourceContent")
    val rewardSourceContent: String,
    @GsonNullable
    @SerializedName("rewardItemList")
    val rewardItemList: List<CpRankingReward>?,
)
