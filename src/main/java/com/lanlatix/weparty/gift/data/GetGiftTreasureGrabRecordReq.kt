/*
 * Gson-serialized request body carrying a room id, a packet id sent under the key redPacketId, and
 * a sequence id taken at creation; equality, hashing and toString all cover these three fields.
 */
package com.lanlatix.weparty.gift.data

import com.google.gson.annotations.SerializedName

class GetGiftTreasureGrabRecordReq(@SerializedName("roomId")
                                   private val roomId: Long, @SerializedName("redPacketId")
                                   private val packetId: String) {

    /**
     * Read from the clock when the object is built, so two requests with equal room and packet ids
     * made in different milliseconds are not equal.
     */
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetGiftTreasureGrabRecordReq) return false
        if (seqId != other.seqId) return false
        if (roomId != other.roomId) return false
        if (packetId != other.packetId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + packetId.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetGiftTreasureGrabRecordReq(seqId=$seqId, roomId=$roomId, packetId=$packetId)"
    }


}
