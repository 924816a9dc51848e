/*
 * Gson payload that carries PK status, red and blue scores, time, room and owner ids, two team
 * numbers and a game id. Every setter is private, so the fields are filled only by
 * deserialization. equals, hashCode and toString all cover the same nine fields, so equal objects
 * hash alike.
 */
package app.room.pk

import com.google.gson.annotations.SerializedName

class RoomPKSetupNotify {
    /**
     * Numeric fields keep 0 when their key is missing from the JSON.
     */
    @SerializedName(value = "status")
    var status: Int = 0
        private set

    @SerializedName(value = "redScore")
    var redScore: Long = 0
        private set

    @SerializedName(value = "blueScore")
    var blueScore: Long = 0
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
        if (other !is RoomPKSetupNotify) return false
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
        // A 31-multiplier fold seeded with gameId's hash: Long fields enter through hashCode, Int
        // fields are added directly, and overflow wraps.
        var result= gameId.hashCode()
        result = 31 * result + blueScore.hashCode()
        result = 31 * result + redScore.hashCode()
        result = 31 * result + owner.hashCode()
        result = 31 * result + roomId.hashCode()
        result = 31 * result + status
        result = 31 * result + ownerTeam
        result = 31 * result + superMicTeam
        result = 31 * result + time
        return result
    }

    override fun toString(): String {
        return "RoomPKSetupNotify(gameId=$gameId, blueScore=$blueScore, redScore=$redScore, owner=$owner, roomId=$roomId, status=$status, ownerTeam=$ownerTeam, superMicTeam=$superMicTeam, time=$time)"
    }
}
