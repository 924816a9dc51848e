/*
 * Chat message content for a treasure gift send notification, with a leftSecond countdown.
 * leftSecond is a var, so the message can be updated in place after it is created.
 */
package app.chat.message

import com.lanlatix.weparty.module.gift.data.TreasureGiftSendNotify
import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class GiftTreasureSendMsgContent(
    @SerializedName("notify")
    val notify: TreasureGiftSendNotify,
    @SerializedName("leftSecond")
    var leftSecond: Long
) : MessageContent(MessageType.GIFT_TREASURE_SEND) {

    override fun isSameAs(other: MessageContent?): Boolean {
        // Only the notification id and leftSecond are compared here, while equals compares the
        // whole notify object. Two notifications with the same id and the same remaining seconds
        // count as the same even if their other fields differ.
        return (other is GiftTreasureSendMsgContent) && notify.id == other.notify.id && leftSecond == other.leftSecond
    }

    override fun hasContent(): Boolean {
        // An empty notification id means there is nothing to show.
        return notify.id.isNotEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftTreasureSendMsgContent) return false

        if (notify != other.notify) return false
        if (leftSecond != other.leftSecond) return false

        return true
    }

    override fun hashCode(): Int {
        var result = notify.hashCode()
        // leftSecond takes part in both equals and hashCode. Changing it while the object sits in
        // a hashed set or map moves it to a different hash.
        result = 31 * result + leftSecond.hashCode()
        return result
    }

    override fun toString(): String {
        return "GiftTreasureSendMsgContent(notify='$notify',leftSecond='$leftSecond') ${super.toString()}"
    }
}
