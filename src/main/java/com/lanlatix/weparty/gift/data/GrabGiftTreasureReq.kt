package com.lanlatix.weparty.gift.data

import com.google.gson.annotations.SerializedName

/**
 * Serialized by Gson; the field packetId goes out under the JSON key "redPacketId".
 */
data class GrabGiftTreasureReq(
    @SerializedName("roomId")
    private val roomId: Long,
    @SerializedName("redPacketId")
    private val packetId: String
)
