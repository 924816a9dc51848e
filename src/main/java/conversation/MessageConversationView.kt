package conversation

/**
 * The message feature's conversation view model, as the base module sees it.
 */
interface MessageConversationView {
    /** Reloads the conversation list. */
    fun refreshConversations()

    /** Clears the cached unread counts. */
    fun clearUnread()

    /** Marks the conversations read. */
    fun markRead()
}
