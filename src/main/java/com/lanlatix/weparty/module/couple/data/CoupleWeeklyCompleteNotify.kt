/*
 * Parcelable notice read through Gson annotations. It holds a content string and an optional
 * reward list, which defaults to null and may also contain null entries.
 */
package com.lanlatix.weparty.module.couple.data

import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CoupleWeeklyCompleteNotify(
    @SerializedName("content")
    val content: String,
    @GsonNullable
    @SerializedName("rewardItems")
    val rewardItems: List<CpRankingReward?>? = null,
) : Parcelable
