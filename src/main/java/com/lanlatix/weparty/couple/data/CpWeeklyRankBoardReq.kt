/*
 * Carries a board date string and a Long board time, named for Gson.
 */
package com.lanlatix.weparty.couple.data

import com.google.gson.annotations.SerializedName

data class CpWeeklyRankBoardReq(
    @SerializedName("boardDate")
    val boardDate:String,
    @SerializedName("boardTime")
    val boardTime:Long
)
