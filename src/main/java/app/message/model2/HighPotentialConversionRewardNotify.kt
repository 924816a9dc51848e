/*
 * Pairs a nickname with reward content text, both non-null Strings bound to JSON keys.
 */
package app.message.model2

import com.google.gson.annotations.SerializedName

data class HighPotentialConversionRewardNotify(
    @SerializedName("nickName")
    val nickName: String,
    @SerializedName("rewardContent")
    val rewardContent: String,
)
