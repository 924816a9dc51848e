/*
 * Gson request body for sending a group chat message; each field serializes under a JSON key equal
 * to its property name.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

data class GroupMessageSendReq(
    @SerializedName("groupId")
    val groupId: Long,
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("fromScene")
    val fromScene: Int,
    @SerializedName("seqId")
    val seqId: Long,
)
