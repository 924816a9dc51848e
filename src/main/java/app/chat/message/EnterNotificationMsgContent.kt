/*
 * Describes the public-screen notice shown when a user enters a room, with level, nickname,
 * avatar, uid, VIP level and several flags read from JSON. isSameAs compares it with another
 * message, hasContent decides whether it is worth showing, and the clickSayHi flag is set after
 * construction.
 */
package app.chat.message

import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * 用户进入房间公屏消息
 */
data class EnterNotificationMsgContent(
    @SerializedName("userLevel")
    val userLevel: Long,
    @SerializedName("userNick")
    val userNick: String,
    @SerializedName("userImgUrl")
    val userImgUrl: String,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("userVipLevel")
    val userVipLevel: Long,
    @SerializedName("showNewTag")
    val showNewTag: Boolean,
    @SerializedName("highPotential")
    val highPotential: Boolean,
    @SerializedName("currencySeller")
    val currencySeller: Boolean,
) : MessageContent(MessageType.ENTER_NOTIFICATION) {

    // 用于区别是否是点击sayHi
    var clickSayHi = false

    override fun isSameAs(other: MessageContent?): Boolean {
        if (other !is EnterNotificationMsgContent || type != other.type) {
            return false
        }
        // Besides every constructor field, this also compares clickSayHi. That flag is outside the
        // constructor, so the generated equals and hashCode ignore it, but two entries whose flags
        // differ do not match here.
        return userLevel == other.userLevel
                && userNick == other.userNick
                && userImgUrl == other.userImgUrl
                && uid == other.uid
                && userVipLevel == other.userVipLevel
                && showNewTag == other.showNewTag
                && highPotential == other.highPotential
                && userNick == other.userNick
                && currencySeller == other.currencySeller
                && clickSayHi == other.clickSayHi
    }

    override fun hasContent(): Boolean {
        // An entry with an empty nickname counts as empty even when its uid and other fields are
        // set.
        return userNick.isNotEmpty()
    }

    override fun toString(): String {
        // Shows only the nickname from this class and puts the parent text before the click flag.
        return "EnterNotificationMsgContent(name='$userNick') ${super.toString()}, isClickSayHi:$clickSayHi"
    }
}
