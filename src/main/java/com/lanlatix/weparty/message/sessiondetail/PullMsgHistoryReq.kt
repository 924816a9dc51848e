package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

/**
 * 历史消息请求
 * sessionId	string
 * readOffset	int64	阅读偏移量
 */
data class PullMsgHistoryReq(
    @SerializedName("sessionId")
    private val sessionId: String,
    @SerializedName("readOffset")
    private val readOffset: Long,
    @SerializedName("official1V1ReadOffset")
    private val official1V1ReadOffset: Long,
    @SerializedName("seqid")
    private val seqId: Long = 0L,
)
