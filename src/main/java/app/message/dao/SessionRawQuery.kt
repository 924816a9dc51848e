package app.message.dao

import im.entity.SessionEntity

/**
 * Runs caller-supplied SQL text against session rows; the raw string is put into the query, so it
 * must not carry untrusted input.
 */
interface SessionRawQuery {
    fun queryList(limit: Int, raw: String): ArrayList<SessionEntity>

    /**
     * offset and limit are Long here but Int in queryList, so callers cannot swap between them
     * without converting.
     */
    fun queryPage(type: Int, offset: Long, limit:Long, raw: String): ArrayList<SessionEntity>

    fun countBySql(raw: String): Int

    fun saveAll(session:ArrayList<SessionEntity>)
}
