/*
 * Wraps a PartnerLeaveData as spannable chat content of type GUARD_TREASURE_STATUS; sameness,
 * equality and hash all depend only on status.
 */
package app.chat.message

import com.lanlatix.weparty.room.chat.data.MessageType
import game.PartnerLeaveData

class BrileLioStatusContent(val status: PartnerLeaveData) : SpannedMessageContent(MessageType.GUARD_TREASURE_STATUS) {

    override fun isSameAs(other: MessageContent?): Boolean {
        // Null, or content of any other class, counts as different.
        val content = other as? BrileLioStatusContent ?: return false
        return status == content.status
    }

    override fun hasContent(): Boolean {
        // Always reports content, whatever status holds.
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrileLioStatusContent) return false

        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        return status.hashCode()
    }

    override fun toString(): String {
        return "BrileLioStatusMsgContent ${super.toString()}"
    }
}
