/*
 * Gson request body whose only field, sent as "seqid", is the wall-clock millisecond at
 * construction; two requests built in the same millisecond compare equal.
 */
package app.level

import com.google.gson.annotations.SerializedName

class GetTorbeTiaRequest {

    @SerializedName(value = "seqid")
    private val seqId: Long = System.currentTimeMillis()

    override fun toString(): String {
        return "GetTorbeTiaReq(seqId=$seqId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetTorbeTiaRequest) return false

        return seqId == other.seqId
    }

    override fun hashCode(): Int {
        return seqId.hashCode()
    }
}
