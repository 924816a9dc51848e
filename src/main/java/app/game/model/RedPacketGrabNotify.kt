/*
 * Push payload that Gson builds when someone grabs a red packet in a room. It carries the new grab
 * record and the optional grabber and sender profiles. seqId is private and counts only toward
 * equality, so two notifies for the same record with different seqId values are not equal.
 */
package app.game.model

import com.lanlatix.weparty.module.game.data.RedPacketGrabRecord
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class RedPacketGrabNotify {
    @SerializedName("seqId")
    private var seqId: Long = 0

    @SerializedName("roomId")
    var roomId: Long = 0
        private set

    /**
     * Gson leaves this lateinit unset when "newRecord" is missing. Reading it then throws
     * UninitializedPropertyAccessException, and that includes calls through equals, hashCode and
     * toString.
     */
    @SerializedName("newRecord")
    lateinit var newRecord: RedPacketGrabRecord
        private set

    @SerializedName("graberUserInfo")
    @GsonNullable
    var graberUserInfo: RoomUserInfo? = null
        private set

    @SerializedName("packetSenderUserInfo")
    @GsonNullable
    var packetSenderUserInfo: RoomUserInfo? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedPacketGrabNotify) return false

        if (seqId != other.seqId) return false
        if (roomId != other.roomId) return false
        if (newRecord != other.newRecord) return false
        if (graberUserInfo != other.graberUserInfo) return false
        if (packetSenderUserInfo != other.packetSenderUserInfo) return false

        return true
    }

    /**
     * Folds the fields with 31 in the same order as equals. Null user infos contribute 0.
     */
    override fun hashCode(): Int {
        var result = seqId.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + newRecord.hashCode()
        result = 31 * result + (graberUserInfo?.hashCode() ?: 0)
        result = 31 * result + (packetSenderUserInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RedPacketGrabNotify(seqId=$seqId, roomId=$roomId, newRecord=$newRecord, grabberUserInfo=$graberUserInfo, senderUserInfo=$packetSenderUserInfo)"
    }
}
