package app.im.session

/**
 * The latest messages of a private chat as the device holds them: the chat's two users ([uids],
 * the owner first) and the messages, oldest first (empty when none are stored).
 */
data class MsgLatestResult(
    val uids: List<Long>,
    val messages: List<MessageContent> = emptyList()
)
