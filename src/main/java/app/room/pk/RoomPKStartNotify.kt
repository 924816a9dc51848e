/*
 * Gson payload with the same nine keys as RoomPKSetupNotify, except that redScore and blueScore
 * are Int here. Its setters are private, so only deserialization fills the fields. equals,
 * hashCode and toString cover every field.
 */
package app.room.pk

import com.google.gson.annotations.SerializedName

class RoomPKStartNotify {
    @SerializedName(value = "status")
    var status: Int = 0
        private set

    @SerializedName(value = "redScore")
    var redScore: Int = 0
        private set

    @SerializedName(value = "blueScore")
    var blueScore: Int = 0
        private set

    @SerializedName(value = "time")
    var time: Int = 0
        private set

    @SerializedName(value = "roomid")
    var roomId: Long = 0
        private set

    @SerializedName(value = "owner")
    var owner: Long = 0
        private set

    @SerializedName(value = "ownerTeam")
    var ownerTeam: Int = 0
        private set

    @SerializedName(value = "superMicTeam")
    var superMicTeam: Int = 0
        private set

    @SerializedName(value = "gameId")
    lateinit var gameId: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomPKStartNotify) return false
        if (gameId != other.gameId) return false
        if (blueScore != other.blueScore) return false
        if (redScore != other.redScore) return false
        if (owner != other.owner) return false
        if (roomId != other.roomId) return false
        if (status != other.status) return false
        if (ownerTeam != other.ownerTeam) return false
        if (superMicTeam != other.superMicTeam) return false
        return time == other.time
    }

    override fun hashCode(): Int {
        // The same 31-multiplier fold as the setup payload, except that the Int scores are added
        // directly; equal objects still share a hash.
        var result= gameId.hashCode()
        result = 31 * result + blueScore
        result = 31 * result + redScore
        result = 31 * result + owner.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + status
        result = 31 * result + ownerTeam
        result = 31 * result + superMicTeam
        result = 31 * result + time
        return result
    }

    override fun toString(): String {
        return "RoomPKStartNotify(gameId=$gameId, blueScore=$blueScore, redScore=$redScore, owner=$owner, roomId=$roomId, status=$status, ownerTeam=$ownerTeam, superMicTeam=$superMicTeam, time=$time)"
    }
}
