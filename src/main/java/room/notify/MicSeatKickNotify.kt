/*
 * Describes a seat-kick event read from JSON, with every field marked by the Must annotation. All
 * four fields decide equality and hashing, so two events differ if the room, user, seat or reason
 * differs.
 */
package room.notify

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

/**
 *
 * @Description: 房间被踢出麦位通知
 *
 */
class MicSeatKickNotify {
    @SerializedName("roomId")
    @Must
    var roomId: Long = 0

    @SerializedName("kickedUid")
    @Must
    var kickedUid: Long = 0

    @SerializedName("kickedMicSeat")
    @Must
    var kickedMicSeat: Int = 0

    @SerializedName("kickReason")
    @Must
    var kickReason: Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MicSeatKickNotify) return false

        if (roomId != other.roomId) return false
        if (kickedUid != other.kickedUid) return false
        if (kickedMicSeat != other.kickedMicSeat) return false
        if (kickReason != other.kickReason) return false

        return true
    }

    /**
     * Long ids go through hashCode while the Int seat and reason are added as they are; for
     * example roomId 1 with the other three at 0 gives 1, then 31, 961 and finally 29791.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + kickedUid.hashCode()
        result = 31 * result + kickedMicSeat
        result = 31 * result + kickReason
        return result
    }

    override fun toString(): String {
        return "MicSeatListenNotify(roomId=$roomId, uid=$kickedUid, micIndex=$kickedMicSeat, kickReason=$kickReason)"
    }
}
