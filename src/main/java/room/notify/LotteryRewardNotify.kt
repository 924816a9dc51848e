/*
 * Gson-mapped notify payload for a lottery reward, giving the winner, the coin amount and the
 * avatar URL to show.
 */
package room.notify

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class LotteryRewardNotify(
    @SerializedName("seqId") val seqId: Long,
    @SerializedName("rewardUid") val rewardUid: Long,
    @SerializedName("rewardUidName") val rewardUidName: String,
    @SerializedName("rewardUidImgUrl") val rewardUidImgUrl: String,
    @SerializedName("rewardCoin") val rewardCoin: Int,
    @SerializedName("rewardUidDynamicUrl") @GsonNullable val rewardUidDynamicUrl: String? = null,
    @SerializedName("rewardType") val rewardType: Int,
    @SerializedName("luckySportsType") val luckySportsType: Int, //体育幸运币类型
) : SvipNotifyPayload {

    /**
     * Uses the dynamic URL when it is non-null and non-empty, else rewardUidImgUrl; for example,
     * null or "" yields the image URL.
     */
    fun getRewardUidDisplayUrl(): String =
        rewardUidDynamicUrl?.takeIf { it.isNotEmpty() } ?: rewardUidImgUrl
}
