/*
 * Holds one message with its ids, timestamp, sender and optional key, session and body.
 */
package im.entity

data class MessageEntity(
    val msgId: Long,
    val official1V1MsgId: Long,
    val timestamp: Long,
    val sender: Long,
    val primaryKey: String?,
    val sessionId: String?,
    val msgBody: String?
)
