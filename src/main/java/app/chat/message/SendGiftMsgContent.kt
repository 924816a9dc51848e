/*
 * Chat message content for a gift sent in a room, naming sender, receiver, icon and count. Fields
 * are @JvmField, so Java callers reach them directly without getters.
 */
package app.chat.message

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.chat.data.MessageType

class SendGiftMsgContent(
    @JvmField val roomId: Long,
    @JvmField val fromUser: UserInfo,
    @JvmField val toUser: UserInfo,
    @JvmField val giftIconUrl: String,
    @JvmField val giftCount: Int
) : MessageContent(MessageType.SEND_GIFT) {
    override fun isSameAs(other: MessageContent?): Boolean {
        // Compares every field equals compares, plus type, so this is as strict as equals. The two
        // UserInfo values are compared with UserInfo's own equals.
        return other is SendGiftMsgContent && type == other.type &&
                roomId == other.roomId &&
                fromUser == other.fromUser &&
                toUser == other.toUser &&
                giftIconUrl == other.giftIconUrl &&
                giftCount == other.giftCount
    }

    /**
     * Content exists only for a positive roomId. A roomId of 0 or below means nothing is shown,
     * whatever the other fields hold.
     */
    override fun hasContent() = roomId > 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendGiftMsgContent) return false

        if (roomId != other.roomId) return false
        if (fromUser != other.fromUser) return false
        if (toUser != other.toUser) return false
        if (giftIconUrl != other.giftIconUrl) return false
        if (giftCount != other.giftCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + fromUser.hashCode()
        result = 31 * result + toUser.hashCode()
        result = 31 * result + giftIconUrl.hashCode()
        // Int.hashCode() returns the value itself, so a count of 5 adds 5.
        result = 31 * result + giftCount.hashCode()
        return result
    }

    /**
     * Logs only the room and the two users' uids. Icon URL and count are left out.
     */
    override fun toString() = "SendGiftMsgContent(roomId:$roomId, fromUser:${fromUser.uid}, toUser:${toUser.uid})"
}
