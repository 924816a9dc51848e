/*
 * Gson-mapped reply to a history pull. It holds one session's messages, the next regular and
 * official one-to-one read offsets, and a sequence id.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName
import app.im.session.MessageContent

data class PullMsgHistoryRes(
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("messages") val messages: List<MessageContent>,
    @SerializedName("nextReadOffset") val nextReadOffset: Long,
    @SerializedName("nextOfficial1V1ReadOffset") val nextOfficial1V1ReadOffset: Long,
    @SerializedName("seqid") val seqId: Long,
)
