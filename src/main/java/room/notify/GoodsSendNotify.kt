/*
 * Holds one goods-send notice in the same shape as the gift-send notice, with previewUrl in place
 * of the icon address. Gson fills each property from its @SerializedName key, and a missing key
 * keeps the initializer's default. equals, hashCode and toString cover all seven properties.
 */
package room.notify

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

class GoodsSendNotify: SvipNotifyPayload {

    /**
     * 房间id
     */
    @SerializedName("roomId")
    var roomId: Long = 0

    /**
     * 送礼人
     */
    @SerializedName("sender")
    var sender: Long = 0

    /**
     * 收礼人
     */
    @SerializedName("receivers")
    var receivers: List<Long> = emptyList()

    /**
     * 礼物 id
     */
    @SerializedName("giftId")
    var giftId: Int = 0

    /**
     * 发送数量
     */
    @SerializedName("giftCount")
    var giftCount: Int = 0

    /**
     * 通知相关的用户信息
     */
    @SerializedName("notifyUserInfo")
    var notifyUserInfo: Map<Long,UserInfo> = emptyMap()

    /**
     * 礼物图片地址
     */
    @SerializedName("previewUrl")
    var previewUrl: String = ""

    /**
     * previewUrl is checked before notifyUserInfo. That order only decides when a mismatch is
     * found, not the result.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsSendNotify) return false

        if (roomId != other.roomId) return false
        if (sender != other.sender) return false
        if (receivers != other.receivers) return false
        if (giftId != other.giftId) return false
        if (giftCount != other.giftCount) return false
        if (previewUrl != other.previewUrl) return false
        if (notifyUserInfo != other.notifyUserInfo) return false

        return true
    }

    /**
     * Folds previewUrl before notifyUserInfo, as equals checks them. Swapping the two would change
     * hash values but not which objects are equal.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + receivers.hashCode()
        result = 31 * result + giftId
        result = 31 * result + giftCount
        result = 31 * result + previewUrl.hashCode()
        result = 31 * result + notifyUserInfo.hashCode()
        return result
    }

    override fun toString(): String {
        return "GoodsSendNotify(roomId=$roomId, sender=$sender, receivers=$receivers, giftId=$giftId, giftCount=$giftCount, previewUrl=$previewUrl, notifyUserInfo=$notifyUserInfo)"
    }
}
