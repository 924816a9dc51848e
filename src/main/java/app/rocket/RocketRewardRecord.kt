package app.rocket

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.operation.activity.RewardDetailData

/**
 * One rocket reward the user won: when, in which room, their rank and the rewards.
 */
data class RocketRewardRecord(
    @SerializedName("createTime") val createTime: Long = 0L,
    @SerializedName("roomid") val roomid: Long = 0L,
    @SerializedName("rank") val rank: Int = 0,
    @SerializedName("rewards") val rewards: List<RewardDetailData> = emptyList()
)
