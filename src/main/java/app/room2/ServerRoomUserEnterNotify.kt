/*
 * Carries one room-entry notification as Gson reads it: the room, a sequence number, the entering
 * users keyed by uid, an optional speed-up string and a server timestamp. Every field is a public
 * var, and equality and hashing cover all five.
 */
package app.room2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class ServerRoomUserEnterNotify {
    /**
     * 房间ID
     */
    @SerializedName("roomId")
    var roomId: Long = 0

    /**
     * 消息序列ID
     */
    @SerializedName("seqid")
    var seqId: Long = 0

    /**
     * key为用户uid，value为用户基本信息
     */
    @SerializedName("enterUser")
    var enterUser: Map<Long, RoomUserEnterAttr>? = null

    /**
     * roomSpeedUp
     */
    @GsonNullable
    @SerializedName("roomSpeedUpInfo")
    var roomSpeedUpInfo: String? = null

    /**
     * 服务器时间
     */
    @GsonNullable
    @SerializedName("serverTs")
    var serverTs: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerRoomUserEnterNotify) return false
        if (roomId != other.roomId) return false
        if (seqId != other.seqId) return false
        // Map equality compares entries, so this relies on RoomUserEnterAttr.equals for each
        // value.
        if (enterUser != other.enterUser) return false
        if (roomSpeedUpInfo != other.roomSpeedUpInfo) return false
        return serverTs == other.serverTs
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + seqId.hashCode()
        // A null map hashes to 0; otherwise the map's hash is the sum of its entries' hashes.
        result = 31 * result + (enterUser?.hashCode() ?: 0)
        result = 31 * result + (roomSpeedUpInfo?.hashCode() ?: 0)
        result = 31 * result + serverTs.hashCode()
        return result
    }

    override fun toString(): String {
        return "ServerRoomUserEnterNotify(roomId=$roomId, seqId=$seqId, enterUser=$enterUser, roomSpeedUpInfo=$roomSpeedUpInfo, serverTs=$serverTs)"
    }
}
