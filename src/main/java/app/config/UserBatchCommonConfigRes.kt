/*
 * The batch config response, holding each user id's list of config entries plus the echoed seqid
 * and a timestamp.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class UserBatchCommonConfigRes(
        @SerializedName("userCommonConfig") val userCommonConfig: Map<Long, List<CommonConfigInfo>>,
        @SerializedName("seqid") val seqId: Long,
        @SerializedName("ts") val timestamp: Long) {
    /**
     * Prints the map under the label userCommonConfigMap, not under its JSON key.
     */
    override fun toString(): String {
        return "UserBatchCommonConfigRes(userCommonConfigMap=$userCommonConfig, seqId=$seqId, ts=$timestamp)"
    }
}
