/*
 * Holds the reward item list that Gson reads from the "rewardItems" JSON field.
 */
package app.reward

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.google.gson.annotations.SerializedName

data class HighPaymentUserRewardNotify(
    @SerializedName("rewardItems") var rewardDetailData: List<RewardDetailData>
)
