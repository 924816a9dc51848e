/*
 * Gson request body for pulling a group session's messages, serialized under the SerializedName
 * field names; read offset and seqid default to 0.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

/**
 * 请求消息
 * sessionId	string
 * groupId	int64	群id
 * sessionReadOffsetMessageId	int64	阅读偏移量
 * seqid	int64
 */
data class PullGroupMessageListReq(
    @SerializedName("sessionId")
    private val sessionId: String,
    @SerializedName("groupId")
    private val groupId: Long,
    @SerializedName("sessionReadOffsetMessageId")
    private val sessionReadOffsetMessageId: Long = 0,
    @SerializedName("seqid")
    private val seqId: Long = 0,
) {
    /**
     * The label PullGroupSessionNewMessageListReq, not this class name, is what appears in log
     * output.
     */
    override fun toString(): String {
        return "PullGroupSessionNewMessageListReq(sessionId=$sessionId, groupId=$groupId, sessionReadOffsetMessageId=$sessionReadOffsetMessageId, seqId=$seqId)"
    }
}
