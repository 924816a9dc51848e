package app.coin.model

import com.google.gson.annotations.SerializedName

/**
 * 获取充值列表原始模型
 */
data class GetRechargeListRes(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("channelLists")
    val channelRechargeMap: Map<String, ChannelRechargeInfo>
)
