/*
 * Wraps the peer's matched uid as the only Gson-serialized field of a topics request.
 */
package app.call.match

import com.google.gson.annotations.SerializedName

data class CallTopicsReq(
    @SerializedName("peerMatchedUid")
    private val peerMatchedUid: Long
) {
    /**
     * These explicit overrides replace the equals, hashCode and toString the data class would
     * generate, and toString labels the value uid.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallTopicsReq) return false

        return peerMatchedUid == other.peerMatchedUid
    }

    override fun hashCode(): Int {
        return peerMatchedUid.hashCode()
    }

    override fun toString(): String {
        return "CallTopicsReq(uid=$peerMatchedUid)"
    }
}
