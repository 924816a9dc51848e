/*
 * Gson model of a send-message response: the updated session data, a sequence id, a reason and an
 * expire value; only reason may be null.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class MessageSendRes(
    @SerializedName("newSession")
    val newSession: SessionMessageData,
    @SerializedName("seqid")
    val seqId: Long,
    @GsonNullable
    @SerializedName("reason")
    val reason: String?,
    @SerializedName("expire")
    val expire: Long
)
