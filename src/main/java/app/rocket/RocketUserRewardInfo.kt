package app.rocket

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.game.rocket.RocketUserRewardItem

/**
 * The users rewarded at one level of a rocket round, each with their rank and rewards.
 */
class RocketUserRewardInfo(
    @GsonNullable
    @SerializedName("rankInfo") private val rankInfo: List<RocketUserRewardItem>? = null
) {
    fun getRankInfo(): List<RocketUserRewardItem> = rankInfo.orEmpty()
}
