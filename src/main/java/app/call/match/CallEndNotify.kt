/*
 * Holds an end-of-call notification that Gson fills from the keys notifyId and roomId, with value
 * equality over both ids.
 */
package app.call.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class CallEndNotify {
    /**
     * notifyId is private and has no getter, so only equals, hashCode and toString read it.
     */
    @Must
    @SerializedName("notifyId")
    private var notifyId: Long = 0

    @Must
    @SerializedName("roomId")
    var roomId: Long = 0
        private set

    /**
     * Two instances are equal only when both notifyId and roomId match, and hashCode folds the
     * same two fields with the usual 31 multiplier.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallEndNotify) return false

        if (notifyId != other.notifyId) return false
        if (roomId != other.roomId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = notifyId.hashCode()
        result = 31 * result + roomId.hashCode()
        return result
    }

    override fun toString(): String {
        return "CallEndNotify(notifyId=$notifyId, roomId=$roomId)"
    }

}
