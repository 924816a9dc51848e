/*
 * Holds one gift-send notice read by Gson, with each property taken from the JSON key in its
 * @SerializedName. Every property has an initializer, so a key missing from the JSON keeps its
 * default, such as 0 or an empty list. equals, hashCode and toString all cover the same seven
 * properties.
 */
package room.notify

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

class GiftSendNotify: SvipNotifyPayload {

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
     * 礼物icon地址
     */
    @SerializedName("giftIconUrl")
    var giftIconUrl: String = ""

    /**
     * receivers must match in order, so [1, 2] differs from [2, 1], while notifyUserInfo matches
     * as a map whatever its entry order, using UserInfo's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftSendNotify) return false

        if (roomId != other.roomId) return false
        if (sender != other.sender) return false
        if (receivers != other.receivers) return false
        if (giftId != other.giftId) return false
        if (giftCount != other.giftCount) return false
        if (notifyUserInfo != other.notifyUserInfo) return false
        if (giftIconUrl != other.giftIconUrl) return false

        return true
    }

    /**
     * Folds the same fields as equals with factor 31, adding Int values directly: roomId 1 and
     * sender 2 give 31 * 1 + 2 = 33 before receivers. The properties are var, so changing one
     * after storing the object in a hash set changes its hash.
     */
    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + receivers.hashCode()
        result = 31 * result + giftId
        result = 31 * result + giftCount
        result = 31 * result + notifyUserInfo.hashCode()
        result = 31 * result + giftIconUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "GiftSendNotify(roomId=$roomId, sender=$sender, receivers=$receivers, giftId=$giftId, giftCount=$giftCount, notifyUserInfo=$notifyUserInfo, giftIconUrl=$giftIconUrl)"
    }
}
