/*
 * Holds a room's queue of treasure packets, with Gson mapping the roomID key to roomId, and value
 * equality over seqId, room and list.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.SerializedName

/**
 * 红包队列通知
 */
class PacketQueueNotify(
    @SerializedName("seqId")
    private val seqId: Long,
    @SerializedName("roomID")
    val roomId: Long,
    @SerializedName("redPackets")
    val redPackets: List<TreasurePackageInfo>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PacketQueueNotify) return false

        if (seqId != other.seqId) return false
        if (roomId != other.roomId) return false
        // List equality depends on order, so the same packets in a different order make two
        // notices unequal.
        if (redPackets != other.redPackets) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + redPackets.hashCode()
        return result
    }

    override fun toString(): String {
        // The list is labelled packets here, not redPackets.
        return "PacketQueueNotify(seqId=$seqId, roomId=$roomId, packets=$redPackets)"
    }
}
