/*
 * Builds an update payload that carries an activity id and a PartyActivityConfigInfo, with a
 * millisecond creation stamp as seqId.
 */
package party.activity

import com.lanlatix.weparty.module.operation.party.data.PartyActivityConfigInfo
import com.google.gson.annotations.SerializedName

class UpdatePartyActivityReq(activityId: Long, configInfo: PartyActivityConfigInfo) {
    @SerializedName("seqId")
    private val seqId: Long = System.currentTimeMillis()

    @SerializedName("activityId")
    private val activityId: Long = activityId

    @SerializedName("configInfo")
    private val configInfo: PartyActivityConfigInfo = configInfo

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdatePartyActivityReq) return false
        if (seqId != other.seqId) return false
        if (activityId != other.activityId) return false
        // Delegates to PartyActivityConfigInfo's own equals, just as hashCode below delegates to
        // its hashCode.
        if (configInfo != other.configInfo) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the same fold-and-multiply scheme as the other payloads: each long is reduced to 32
        // bits by xoring its high and low halves, and the config hash is added last.
        return 31 * (31 * (seqId xor (seqId ushr 32)).toInt() + (activityId xor (activityId ushr 32)).toInt()) + configInfo.hashCode()
    }

    override fun toString(): String {
        return "UpdatePartyActivityReq(seqId=$seqId, activityId=$activityId, configInfo=$configInfo)"
    }
}
