package room.notify

import com.google.gson.annotations.SerializedName

/**
 * 每日充值奖励广播通知
 */
data class DailyRechargeRewardBroadcastNotify(
    @SerializedName("uid") var uid: Long,
    @SerializedName("nickName") var nickName: String,
    @SerializedName("avatar") var avatar: String
)
