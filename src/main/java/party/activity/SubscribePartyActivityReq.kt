/*
 * Builds a subscription-toggle payload for one activity, stamped with its creation time as seqId.
 */
package party.activity

import com.google.gson.annotations.SerializedName

class SubscribePartyActivityReq(activityId: Long, subscribe: Boolean){
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis()

    @SerializedName("activityId")
    private val activityId: Long = activityId

    @SerializedName("subscribe")
    private val subscribe: Boolean = subscribe  // 预约状态

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscribePartyActivityReq) return false
        // Because seqId is part of equality, payloads with the same id and flag still differ
        // unless they were built in the same millisecond.
        if (seqId != other.seqId) return false
        if (activityId != other.activityId) return false
        if (subscribe != other.subscribe) return false
        return true
    }

    override fun hashCode(): Int {
        // Chains multiplications by 31 over seqId, activityId and subscribe. For example, seqId 0,
        // activityId 2 and true give (0 + 2) * 31 + 1231 = 1293.
        return ((31 * (seqId xor (seqId ushr 32)).toInt() + (activityId xor (activityId ushr 32)).toInt())) * 31 + subscribe.hashCode()
    }

    override fun toString(): String {
        return "SubscribePartyActivityReq(seqId=$seqId, activityId=$activityId, subscribe=$subscribe)"
    }
}
