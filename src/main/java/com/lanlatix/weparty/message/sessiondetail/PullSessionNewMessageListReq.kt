/*
 * Gson-mapped request for a session's new messages after both read offsets. Its sequence id is
 * private and defaults to zero.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

data class PullSessionNewMessageListReq(
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("sessionReadOffsetMessageId")val sessionReadOffsetMessageId:Long,
    @SerializedName("official1V1OffsetMessageId")val official1V1OffsetMessageId:Long,
    @SerializedName("seqid") private val seqId: Long = 0L,
)
