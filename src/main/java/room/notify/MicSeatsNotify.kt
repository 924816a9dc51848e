/*
 * Carries a room's seat state from JSON: the required seat info plus an optional map of user info
 * keyed by Long. Equality, hashing and the text form cover all three fields.
 */
package room.notify

import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class MicSeatsNotify {
    @SerializedName("roomId")
    @Must
    var roomId: Long = 0

    @SerializedName("micInfo")
    @Must
    lateinit var micSeatsInfo: MicSeatsInfo

    @SerializedName("micUserInfo")
    @GsonNullable
    var micUserInfo: Map<Long, RoomUserInfo>? = null

    /**
     * This reads micSeatsInfo, so calling equals, hashCode or toString before it is set throws
     * UninitializedPropertyAccessException.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MicSeatsNotify) return false

        if (roomId != other.roomId) return false
        if (micSeatsInfo != other.micSeatsInfo) return false
        if (micUserInfo != other.micUserInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + micSeatsInfo.hashCode()
        // A null map hashes as 0, which matches equals, where two null maps count as equal.
        result = 31 * result + (micUserInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MicSeatsNotify(roomId=$roomId, micSeatsInfo=$micSeatsInfo, micUserInfo=$micUserInfo)"
    }
}
