/*
 * Carries a sequence id, a room id read from the JSON key roomID, and the room's red packet list.
 * Equality covers all three values.
 */
package room.notify

import com.lanlatix.weparty.module.room.data.RedPacketInfo
import com.google.gson.annotations.SerializedName

class RoomRedPacketQueueNotify {
    /**
     * 队列序列号
     */
    @SerializedName("seqId")
    var seqId: Long = -1

    /**
     * 房间id
     */
    @SerializedName("roomID")
    var roomId: Long = -1

    /**
     * Compared as a list, so equality needs the same packets in the same order, each judged by
     * RedPacketInfo's own equals.
     */
    @SerializedName("redPackets")
    lateinit var redPackets: List<RedPacketInfo>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomRedPacketQueueNotify) return false

        if (seqId != other.seqId) return false
        if (roomId != other.roomId) return false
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
        return "RoomRedPacketQueueNotify(seqId=$seqId, roomId=$roomId, redPackets=$redPackets)"
    }
}
