/*
 * Chat message content saying a user rang an invite bell. It carries the user's id, nickname (JSON
 * key "nickName", stored as name) and avatar.
 */
package app.chat.message

import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class InvitedBellMsgContent(
    @SerializedName("uid")
    val userId: Long,
    @SerializedName("nickName")
    val name: String,
    @SerializedName("avatar")
    val avatar: String
) : MessageContent(MessageType.INVITED_BELL) {
    override fun isSameAs(other: MessageContent?): Boolean {
        // Matches on userId alone. A later message from the same user with a new nickname or
        // avatar still counts as the same, though equals would say they differ.
        return other is InvitedBellMsgContent && other.userId == userId
    }

    /**
     * Always reports content, whatever the fields hold.
     */
    override fun hasContent() = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvitedBellMsgContent) return false

        if (userId != other.userId) return false
        if (name != other.name) return false
        if (avatar != other.avatar) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + avatar.hashCode()
        return result
    }

    override fun toString(): String {
        // Unlike most sibling classes, this leaves out super.toString().
        return "InvitedBellMsgContent(uid=$userId, name=$name, avatar=$avatar)"
    }
}
