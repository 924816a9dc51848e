package com.lanlatix.weparty.module.couple.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * couples user list in couple
 * */
data class SelfRankInfo(
    @SerializedName("intimacyId")
    val intimacyId: String,
    @GsonNullable
    @SerializedName("couples")
    val couples: List<CoupleUserInfo>?,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("rankScore")
    val rankScore: Long
)
