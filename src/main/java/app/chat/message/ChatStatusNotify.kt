/*
 * Holds a room management status notice made of a room id, an op code and a uid, read from JSON by
 * field name. Only roomId can be read from outside, and equals, hashCode and toString all use the
 * same three fields.
 */
package app.chat.message

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class ChatStatusNotify {
    @Must
    @SerializedName("roomId")
    var roomId = 0L
        private set
    @Must
    @SerializedName("manageOp")
    private var manageOp = 0
    @SerializedName("uid")
    private var uid = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatStatusNotify) return false

        if (roomId != other.roomId) return false
        if (manageOp != other.manageOp) return false
        if (uid != other.uid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        // manageOp is already an Int, so it is added directly, while the two Long fields go
        // through hashCode first; objects that pass equals therefore get the same hash.
        result = 31 * result + manageOp
        result = 31 * result + uid.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatStatusNotify(roomId=$roomId, op=$manageOp, uid=$uid)"
    }


}
