package app.invite.reward

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.operation.activity.RewardDetailData

/**
 * The big-supporter invite activity (activity/bigRichInviteInfo): the rewards of one gift package
 * and how many packages there are in all and still left to give.
 */
data class BigSupportInviteConfigRes(
    @SerializedName("rewards")
    val rewards: List<RewardDetailData>? = null,
    @SerializedName("packageNum")
    val packageNum: Int = 0,
    @SerializedName("remainingPackageNum")
    val remainingPackageNum: Int = 0,
)
