package scroll

/**
 * Told how far (in the list's timestamps) the newest message is ahead of the last one read; 0 when
 * nothing is unread. The chat list shows or hides its unread hint from it.
 */
fun interface UnreadChangedListener {
    fun onChanged(unreadDelay: Long)
}
