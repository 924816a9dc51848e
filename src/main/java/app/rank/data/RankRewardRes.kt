/*
 * Gson-mapped reward response with a remainingTime value and three nullable RankRewardItem lists,
 * topPartyRewards, topGiferRewards and topStarRewards, any of which may be absent.
 */
package app.rank.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RankRewardRes(
    @SerializedName("remainingTime") var remainingTime: Long,
    @GsonNullable @SerializedName("topPartyRewards") var topPartyRewards: List<RankRewardItem>?,
    @GsonNullable @SerializedName("topGiferRewards") var topGiferRewards: List<RankRewardItem>?,
    @GsonNullable @SerializedName("topStarRewards") var topStarRewards: List<RankRewardItem>?,
)
