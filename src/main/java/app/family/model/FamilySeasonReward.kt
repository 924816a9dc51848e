/*
 * Gson-mapped season reward whose duration flag arrives as a 0/1 integer.
 */
package app.family.model

import com.google.gson.annotations.SerializedName

data class FamilySeasonReward(
    @SerializedName("rewardType") val rewardType: Int,
    @SerializedName("img") val img: String,
    @SerializedName("rewardValue") val rewardValue: Int,
    @SerializedName("durationReward") val isDuration: Int, // 1-是 0-不是
) {
    /**
     * True only when durationReward is 1, so any other value counts as not a duration reward.
     */
    val isDurationReward get() = isDuration == 1
}
