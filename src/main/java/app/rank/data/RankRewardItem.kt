package app.rank.data

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * @param rewardItems 奖励道具
 * @param rewardPackageId 奖励包ID
 * @param maxRank 最大排名
 * @param minRank 最小排名
 */
data class RankRewardItem(
    @SerializedName("minRank") var minRank: Int,
    @SerializedName("maxRank") var maxRank: Int,
    @SerializedName("rewardPackageId") private var rewardPackageId: Int,
    @GsonNullable @SerializedName("rewardItems") var rewardItems: List<RewardDetailData>?,
)
