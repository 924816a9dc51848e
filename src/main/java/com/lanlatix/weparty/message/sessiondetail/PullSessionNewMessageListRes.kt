/*
 * Gson response model: message data under "messages" and a sequence id under "seqid".
 */
package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

data class PullSessionNewMessageListRes(
    @SerializedName("messages")
    val sessionMessageData: SessionMessageData,
    @SerializedName("seqid")
    private val seqId: Long
)
