/*
 * Holds a list of uids and one Long duration shared by all of them, named for Gson.
 */
package com.lanlatix.weparty.couple.data

import com.google.gson.annotations.SerializedName

data class ReportIntimacyOnMicTimeReq(
    @SerializedName("uids")
    val uids: List<Long>,
    @SerializedName("duration")
    val duration: Long
)
