/*
 * Wraps a room id for a join confirmation; two requests are equal exactly when their room ids
 * match, and the hash is the id's own hash.
 */
package room.notify

import com.google.gson.annotations.SerializedName

class RoomConfirmJoinRequest(
    @SerializedName("roomId")
    val roomId: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomConfirmJoinRequest) return false

        if (roomId != other.roomId) return false

        return true
    }

    override fun hashCode(): Int {
        return roomId.hashCode()
    }

    override fun toString(): String {
        return "RoomConfirmJoinRequest(roomId=$roomId)"
    }


}
