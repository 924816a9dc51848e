package app.im.session

import tag.MatchTag
import com.lanlatix.weparty.module.profile.data.UserInfo

class ProfileMessageContent(
    id: Long = 0L,
    fromUid: Long = 0L,
    extra: String? = null,
    seq: Long = 0L,
    time: Long = 0L
) {

    var uid: Long = 0L
    var tags: List<MatchTag> = emptyList()
    var roomId: Long? = null
    var userInfo: UserInfo? = null
    var messageTime2: Long = 0L

    fun getMessageTime(): Long {
        return messageTime2
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileMessageContent) return false

        if (uid != other.uid) return false
        if (tags != other.tags) return false
        if (roomId != other.roomId) return false
        if (userInfo != other.userInfo) return false
        if (messageTime2 != other.messageTime2) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + (roomId?.hashCode() ?: 0)
        result = 31 * result + (userInfo?.hashCode() ?: 0)
        result = 31 * result + messageTime2.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProfileMessageContent(uid=$uid, tags=$tags, roomId=$roomId, userInfo=$userInfo, messageTime=$messageTime2)"
    }
}
