/*
 * Gson payload with one room id that stays 0 if the key is missing; the setter is private, so
 * deserialization fills it, and equality and hashing use only that id.
 */
package app.room.pk

import com.google.gson.annotations.SerializedName

class RoomPKCancelNotify {
    @SerializedName(value = "roomid")
    var roomId: Long = 0
        private set

    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is RoomPKCancelNotify) false
        else roomId == other.roomId
    }

    override fun hashCode(): Int {
        return roomId.hashCode()
    }
    override fun toString(): String {
        return "RoomPKCancelNotify(roomId=$roomId)"
    }
}
