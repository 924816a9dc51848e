/*
 * Gson-mapped reward notify with the winner's uid, name, avatar URL and coin amount. Unlike the
 * lottery payload, it has no dynamic URL or type fields.
 */
package room.notify

import com.google.gson.annotations.SerializedName

data class TeenPattiRewardNotify(
    @SerializedName("seqId") val seqId: Long,
    @SerializedName("rewardUid") val rewardUid: Long,
    @SerializedName("rewardUidName") val rewardUidName: String,
    @SerializedName("rewardUidImgUrl") val rewardUidImgUrl: String,
    @SerializedName("rewardCoin") val rewardCoin: Int,
) : SvipNotifyPayload
