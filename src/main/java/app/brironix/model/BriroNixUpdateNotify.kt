/*
 * Gson model for an update notice carrying a user id, a status and a room id. Setters are private,
 * so the values come from deserialization. Equality, hashing and the text form all use all three
 * fields.
 */
package app.brironix.model

import com.google.gson.annotations.SerializedName

class BriroNixUpdateNotify {
    @SerializedName("uid")
    var uid: Long = 0
        private set

    @SerializedName("status")
    var status: Int = 0
        private set

    @SerializedName("roomId")
    var roomId: Long = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BriroNixUpdateNotify) return false
        if (uid != other.uid) return false
        if (status != other.status) return false
        if (roomId != other.roomId) return false

        return true
    }

    /**
     * The hash uses the same fields that equals compares, so equal notices hash equal.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + status
        result = 31 * result + roomId.hashCode()
        return result
    }

    override fun toString(): String {
        return "BriroNixUpdateNotify(uid=$uid, status=$status, roomId=$roomId)"
    }


}
