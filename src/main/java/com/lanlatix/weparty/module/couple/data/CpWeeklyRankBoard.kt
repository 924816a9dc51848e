/*
 * Gson model of a weekly ranking board: entries and the caller's own entry, both possibly absent,
 * plus a remaining time.
 */
package com.lanlatix.weparty.module.couple.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class CpWeeklyRankBoard(
    @GsonNullable
    @SerializedName("rankBoardList")
    val rankBoardList: List<SelfRankInfo>?,
    @GsonNullable
    @SerializedName("selfRankInfo")
    val selfRankInfo: SelfRankInfo?,
    @SerializedName("remainingTime")
    val remainingTime: Long
)
