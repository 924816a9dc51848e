/*
 * Gson model of one ranking reward tier: a min and max rank, channel, source, package id and
 * contribution threshold, plus a reward item list that may be absent from the JSON.
 */
package com.lanlatix.weparty.module.couple.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class CpRankingRewards(
    @SerializedName("minRank")
    val minRank: Int,
    @SerializedName("maxRank")
    val maxRank: Int,
    @SerializedName("channel")
    val channel: String,
    @SerializedName("source")
    val source: Int,
    @SerializedName("rewardPackageId")
    val rewardPackageId: Int,
    @SerializedName("contributeThreshold")
    val contributeThreshold: Int,
    @GsonNullable
    @SerializedName("rewardItems")
    val rewardItems: List<CpRankingReward>?,
)
