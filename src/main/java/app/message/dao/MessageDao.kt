/*
 * Declares data access for SessionEntity records: single and batch inserts, update, delete, lookup
 * by id, the latest record for an id, and lists by message id or by session.
 */
package app.message.dao

import im.entity.SessionEntity

interface MessageDao {

    fun findById(id: Long): SessionEntity?

    fun insert(sessionEntities: SessionEntity)

    fun insertAll(sessions: ArrayList<SessionEntity>)

    fun update(sessionEntities: SessionEntity)

    fun delete(sessionEntities: SessionEntity)

    fun getMessagesFrom(msgId: Long): ArrayList<SessionEntity>

    fun findLatest(id: Long): SessionEntity?

    fun getMessagesBySession(sessionId: Long): ArrayList<SessionEntity>

}
