/*
 * Chat message content for a lucky gift lottery reward. It wraps a single LuckyGiftLotteryNotify,
 * and every comparison and hash is delegated to it.
 */
package app.chat.message

import com.lanlatix.weparty.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class LuckyGiftRewardMsgContent(
    @SerializedName("notify")
    val notify: LuckyGiftLotteryNotify
) : MessageContent(MessageType.LUCKY_GIFT_REWARD) {

    override fun isSameAs(other: MessageContent?): Boolean {
        // Compares type and then the whole notify through its own equals, so this is as strict as
        // equals.
        return other is LuckyGiftRewardMsgContent && type == other.type && notify == other.notify
    }

    override fun hasContent(): Boolean {
        // Only a positive lotteryRatio counts as content. A ratio of 0 or below leaves nothing to
        // show.
        return notify.lotteryRatio > 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LuckyGiftRewardMsgContent) return false
        if (notify != other.notify) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses only notify, consistent with equals comparing notify alone.
        return notify.hashCode()
    }

    override fun toString(): String {
        return "LuckyGiftRewardMsgContent(notify='$notify') ${super.toString()}"
    }
}
