package messageitem

/**
 * A time row in a chat list (GroupSessionDetailActivity registers MessageTimeViewBinder for it):
 * the time, in ms, shown between the messages around it.
 */
data class MessageTimeItem(val time: Long)
