package app.message.dao

import im.entity.MessageEntity

/**
 * The message table of a session (MessageDaoImpl): store, read back and delete the messages of
 * one session.
 */
interface SessionRawQuery {
    fun deleteBySessionId(sessionId: String?): Int

    fun insertAll(messages: ArrayList<MessageEntity>)

    fun loadRecentMessages(limit: Int, sessionId: String?): ArrayList<MessageEntity>

    fun loadMessagesBefore(limit: Int, maxMsgId: Long, maxOfficial1V1MsgId: Long, sessionId: String?): ArrayList<MessageEntity>
}
