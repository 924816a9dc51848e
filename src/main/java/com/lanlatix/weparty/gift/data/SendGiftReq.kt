/*
 * Gson request body sending a gift count to a list of receivers in a room, with seqId defaulting
 * to creation time in milliseconds.
 */
package com.lanlatix.weparty.gift.data

import com.google.gson.annotations.SerializedName

data class SendGiftReq(
    @SerializedName("roomId")
    private val roomId: Long,
    @SerializedName("giftId")
    private val giftId: Long,
    @SerializedName("giftCount")
    private val giftCount: Int,
    @SerializedName("receivers")
    private val receivers: List<Long>,
    @SerializedName("fromScene")
    private val fromScene: Int,
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis()
)
