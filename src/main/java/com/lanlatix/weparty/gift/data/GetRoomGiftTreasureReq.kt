/*
 * Gson request body naming a room, stamped with creation-time milliseconds as seqId.
 */
package com.lanlatix.weparty.gift.data

import com.google.gson.annotations.SerializedName

data class GetRoomGiftTreasureReq(
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis(),
    @SerializedName("roomId")
    private val roomId: Long
)
