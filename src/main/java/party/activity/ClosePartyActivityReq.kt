/*
 * Builds a close-activity payload whose Gson keys are seqId and activityId.
 */
package party.activity

import com.google.gson.annotations.SerializedName

class ClosePartyActivityReq(activityId: Long) {
    /**
     * seqId takes the creation time in milliseconds. Two payloads for the same activity built in
     * different milliseconds are therefore unequal and usually hash differently.
     */
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis()

    @SerializedName("activityId")
    private val activityId: Long = activityId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClosePartyActivityReq) return false
        if (seqId != other.seqId) return false
        if (activityId != other.activityId) return false
        return true
    }

    override fun hashCode(): Int {
        return 31 * (seqId xor (seqId ushr 32)).toInt() + (activityId xor (activityId ushr 32)).toInt()
    }

    override fun toString(): String {
        return "ClosePartyActivityReq(seqId=$seqId, activityId=$activityId)"
    }
}
