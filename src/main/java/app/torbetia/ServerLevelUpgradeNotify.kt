package app.torbetia

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.google.gson.annotations.SerializedName

/**
 * 服务端的等级升级推送
 */
data class ServerLevelUpgradeNotify(
    @SerializedName("seqid")
    private val seqId: Long,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("preLevel")
    val preLevel: Int,
    @SerializedName("crrLevel")
    val curLevel: Int,
    @SerializedName("issueReward")
    val issueReward: Int,
    @SerializedName("rewardItems")
    val rewardItems: List<RewardDetailData>?
)
