package app.im.session

/**
 * The body of one private or group message: its id, the sender's uid, the raw extra field, the
 * session sequence number and the send time (ms). Each message kind adds its own fields.
 */
abstract class MessageContent(
    val id: Long = 0L,
    val fromUid: Long = 0L,
    val extra: String? = null,
    val seq: Long = 0L,
    val time: Long = 0L
) {
    /**
     * The time the message is sorted and shown by; the send time unless a kind says otherwise.
     */
    open fun getMessageTime(): Long = time
}
