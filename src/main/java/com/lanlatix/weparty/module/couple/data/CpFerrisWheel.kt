package com.lanlatix.weparty.module.couple.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 排行榜数据
 */
data class CpFerrisWheel(
    /**
     * 情侣信息
     */
    @GsonNullable
    @SerializedName("couples")
    val couples: List<CoupleUserInfo>? = null,

    @SerializedName("intimacyId")
    val intimacyId: String = "",

    /**
     * 用户的 rank
     */
    @SerializedName("rank")
    val rank: Int,

    /**
     * 用户的 rank 分数
     */
    @SerializedName("rankScore")
    val rankScore: Long = -1L,
)
