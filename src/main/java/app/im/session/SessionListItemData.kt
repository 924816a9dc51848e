package app.im.session

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * One session of the message list, as the server sends it in localSessionInfo and as the local
 * session table stores it. The official session has the id "official_im_v2"; a family group
 * session carries its family id.
 */
data class SessionListItemData(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("uids")
    val uids: List<Long> = emptyList(),
    /**
     * 上次会话读取的messageId
     */
    @SerializedName("sessionReadOffsetMessageId")
    var messageReadOffset: Long = 0L,
    @SerializedName("official1V1ReadOffsetMessageId")
    var official1V1ReadOffset: Long = 0L,
    @SerializedName("latestMessage")
    var latestMessage: MessageContent? = null,
    @SerializedName("userInfo")
    var userInfo: UserInfo? = null,
    @SerializedName("hidden")
    var hidden: Boolean = false,
) : DiffableItem() {

    @SerializedName("familyId")
    var familyId: Long = 0L

    @SerializedName("unreadCount")
    var unreadCount: Int = 0

    /**
     * Whether the session is pinned to the top of the list.
     */
    var hasDraft: Boolean = false

    /**
     * The uid of the other side of a 1v1 session (the first uid that is not the self uid), or 0.
     */
    val mentionTime: Long
        get() {
            val selfUid = ProfileModule.getSelfUid()
            return uids.firstOrNull { it != selfUid } ?: 0L
        }

    val latestMessageTime: Long
        get() = latestMessage?.messageTime ?: 0L

    val localSessionInfo: LocalSessionInfo
        get() = LocalSessionInfo(sessionId, messageReadOffset, official1V1ReadOffset)

    fun isOfficialSession(): Boolean = sessionId == "official_im_v2"

    fun hasFamily(): Boolean = familyId != 0L

    /**
     * A session is newer when its latest message is later than the other one's.
     */
    fun isNewerThan(other: SessionListItemData): Boolean = latestMessageTime > other.latestMessageTime

    override fun isSameItem(newItem: DiffableItem): Boolean {
        return newItem is SessionListItemData && sessionId == newItem.sessionId
    }

    override fun isContentSame(newItem: DiffableItem): Boolean {
        return this == newItem && unreadCount == (newItem as SessionListItemData).unreadCount && hasDraft == newItem.hasDraft
    }
}
