/*
 * Gson model of a take-order reply: the order, its voice channel, and an optional reward of chat
 * seconds plus a currency and value.
 */
package app.call.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class TakeMatchOrderRes(
        @Must
        @SerializedName("matchOrderInfo") val orderInfo: MatchOrderInfo,
        @Must
        @SerializedName("matchVoiceChannel") val channel: Long,
        @SerializedName("hasTakeOrderReward") private val hasReward: Boolean,
        @SerializedName("rewardVoiceChatDuration") val rewardChatDurationS: Long,
        @SerializedName("rewardCurrency") val rewardCurrency: Int,
        @SerializedName("rewardValue") val rewardValue: Long
) {
    /**
     * Read-only accessor for the private reward flag.
     */
    fun hasReward() = hasReward
}
