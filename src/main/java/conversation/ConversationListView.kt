package conversation

/**
 * The message feature's conversation list view model, as the base module sees it.
 */
interface ConversationListView
