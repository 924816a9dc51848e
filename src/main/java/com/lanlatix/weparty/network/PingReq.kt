/*
 * Ping request body, which Gson serializes with status under the key userOnlineStatus.
 */
package com.lanlatix.weparty.network

import com.google.gson.annotations.SerializedName

data class PingReq(
    @SerializedName("userOnlineStatus")
    val status: HashMap<Int, String>,
    @SerializedName("supportRtc")
    val supportRtc: Byte,
)
