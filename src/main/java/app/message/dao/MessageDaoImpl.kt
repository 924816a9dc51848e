/*
 * Data access for message_table rows mapped to MessageEntity, built on Room: batch upserts,
 * deletion of a whole session, and two newest-first reads, one capped page and one bounded by
 * msg_id and official_1v1_msg_id for paging back. Writes run between beginTransaction and
 * endTransaction, so a failure rolls back. Reads bind arguments into a pooled RoomSQLiteQuery,
 * walk the cursor, and close and release both in finally. The insertion adapter and the shared
 * delete statement are built once from the same database and reused on every call.
 */
package app.message.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import app.util.hash.CursorColumnUtil
import app.util.hash.DatabaseQueryUtil as DBUtil
import im.entity.MessageEntity
import androidx.sqlite.db.SupportSQLiteStatement

class MessageDaoImpl(@JvmField val database: RoomDatabase) : SessionRawQuery {
    /**
     * Reused by insertAll; it compiles the INSERT OR REPLACE statement from
     * MessageInsertionAdapter and binds each entity in turn.
     */
    @JvmField
    val insertionAdapter: EntityInsertionAdapter<MessageEntity> = MessageInsertionAdapter(database)

    init {
        // The deletion adapter is created but not retained.
        MessageDeletionAdapter(database)
    }

    /**
     * Holds the one DELETE-by-session statement; each use must acquire it and later release it so
     * the compiled statement can be handed out again.
     */
    @JvmField
    val sessionDeleteStatement: SharedSQLiteStatement = SessionDeleteStatement(database)

    /**
     * Removes every row of one session and returns the row count that executeUpdateDelete reports.
     * A null id binds NULL, and because `session_id = NULL` is never true in SQL, that call
     * deletes nothing and returns 0.
     */
    override fun deleteBySessionId(sessionId: String?): Int {
        database.assertNotSuspendingTransaction()
        val _stmt=sessionDeleteStatement.acquire()
        if (sessionId == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, sessionId)
        }
        // The outer finally releases the statement even when the transaction throws, so the shared
        // statement is not left held.
        try {
            database.beginTransaction()
            try {
                val _result=_stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
                return _result
            } finally {
                // Ending without setTransactionSuccessful, as happens when executeUpdateDelete
                // throws, rolls the delete back.
                database.endTransaction()
            }
        } finally {
            sessionDeleteStatement.release(_stmt)
        }
    }

    /**
     * Inserts the whole list in one transaction, so if any insert throws, none of the rows are
     * kept. A row whose primaryKey already exists replaces the stored row because of INSERT OR
     * REPLACE. An empty list commits a transaction that changes nothing.
     */
    override fun insertAll(messages: ArrayList<MessageEntity>) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            this.insertionAdapter.insert(messages)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Returns up to limit rows of one session, highest msg_id first. For example, limit 20 over a
     * session holding msg_id 1..50 yields 50 down to 31. A null sessionId matches no row, for the
     * same reason as in deleteBySessionId.
     */
    override fun loadRecentMessages(limit: Int, sessionId: String?): ArrayList<MessageEntity> {
        val _sql: String = "SELECT * FROM message_table WHERE session_id = ? order by msg_id DESC limit ?"
        // The 2 is the number of ? placeholders; the query object comes from a shared pool and is
        // released in the finally below.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        if (sessionId == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, sessionId)
        }
        _statement.bindLong(2, limit.toLong())
        // Room's guard against running this blocking read inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(database, _statement)
        try {
            // Column positions are looked up by name once, before the loop, so the mapping does
            // not depend on the order in which SELECT * returns columns.
            val _cursorIndexOfPrimaryKey: Int = CursorColumnUtil.getColumnIndex(_cursor, "primaryKey")
            val _cursorIndexOfSessionId: Int = CursorColumnUtil.getColumnIndex(_cursor, "session_id")
            val _cursorIndexOfMsgId: Int = CursorColumnUtil.getColumnIndex(_cursor, "msg_id")
            val _cursorIndexOfOfficial1V1MsgId: Int = CursorColumnUtil.getColumnIndex(_cursor, "official_1v1_msg_id")
            val _cursorIndexOfMsgBody: Int = CursorColumnUtil.getColumnIndex(_cursor, "msg_body")
            val _cursorIndexOfTimestamp: Int = CursorColumnUtil.getColumnIndex(_cursor, "timestamp")
            val _cursorIndexOfSender: Int = CursorColumnUtil.getColumnIndex(_cursor, "sender")
            // Sized to the row count so the list does not grow while it is filled.
            val _result: ArrayList<MessageEntity> = ArrayList<MessageEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: MessageEntity
                val _tmpPrimaryKey: String?
                if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                    _tmpPrimaryKey = null
                } else {
                    _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey)
                }
                val _tmpSessionId: String?
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId)
                }
                val _tmpMsgId: Long
                _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId)
                val _tmpOfficial1V1MsgId: Long
                _tmpOfficial1V1MsgId = _cursor.getLong(_cursorIndexOfOfficial1V1MsgId)
                val _tmpMsgBody: String?
                if (_cursor.isNull(_cursorIndexOfMsgBody)) {
                    _tmpMsgBody = null
                } else {
                    _tmpMsgBody = _cursor.getString(_cursorIndexOfMsgBody)
                }
                val _tmpTimestamp: Long
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
                val _tmpSender: Long
                _tmpSender = _cursor.getLong(_cursorIndexOfSender)
                // The constructor takes the four longs first and the three strings after, not the
                // table's column order, so the arguments must stay in this order.
                _item = MessageEntity(_tmpMsgId, _tmpOfficial1V1MsgId, _tmpTimestamp, _tmpSender, _tmpPrimaryKey, _tmpSessionId, _tmpMsgBody)
                _result.add(_item)
            }
            return _result
        } finally {
            // Runs whether the mapping succeeds or throws, so the cursor is closed and the pooled
            // query is returned on every path.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns up to limit rows of one session whose msg_id and official_1v1_msg_id are both at or
     * below the bounds, sorted by msg_id, then by official_1v1_msg_id, both descending. Both
     * bounds are inclusive: with maxMsgId 100 and maxOfficial1V1MsgId 5, a row (100, 5) is
     * returned. A caller that passes the oldest row it already holds therefore gets that row
     * again.
     */
    override fun loadMessagesBefore(
        limit: Int,
        maxMsgId: Long,
        maxOfficial1V1MsgId: Long,
        sessionId: String?
    ): ArrayList<MessageEntity> {
        val _sql: String =
            "SELECT * FROM message_table WHERE session_id = ? AND msg_id <= ? AND official_1v1_msg_id <= ? order by msg_id DESC, official_1v1_msg_id DESC limit ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 4)
        // Indexes are 1-based and follow the order of the ? marks in _sql: session, msg_id bound,
        // official_1v1_msg_id bound, limit.
        var _argIndex: Int = 1
        if (sessionId == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, sessionId)
        }
        _argIndex = 2
        _statement.bindLong(_argIndex, maxMsgId)
        _argIndex = 3
        _statement.bindLong(_argIndex, maxOfficial1V1MsgId)
        _argIndex = 4
        _statement.bindLong(_argIndex, limit.toLong())
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(database, _statement)
        try {
            val _cursorIndexOfPrimaryKey: Int = CursorColumnUtil.getColumnIndex(_cursor, "primaryKey")
            val _cursorIndexOfSessionId: Int = CursorColumnUtil.getColumnIndex(_cursor, "session_id")
            val _cursorIndexOfMsgId: Int = CursorColumnUtil.getColumnIndex(_cursor, "msg_id")
            val _cursorIndexOfOfficial1V1MsgId: Int = CursorColumnUtil.getColumnIndex(_cursor, "official_1v1_msg_id")
            val _cursorIndexOfMsgBody: Int = CursorColumnUtil.getColumnIndex(_cursor, "msg_body")
            val _cursorIndexOfTimestamp: Int = CursorColumnUtil.getColumnIndex(_cursor, "timestamp")
            val _cursorIndexOfSender: Int = CursorColumnUtil.getColumnIndex(_cursor, "sender")
            val _result: ArrayList<MessageEntity> = ArrayList<MessageEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: MessageEntity
                val _tmpPrimaryKey: String?
                if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
                    _tmpPrimaryKey = null
                } else {
                    _tmpPrimaryKey = _cursor.getString(_cursorIndexOfPrimaryKey)
                }
                val _tmpSessionId: String?
                if (_cursor.isNull(_cursorIndexOfSessionId)) {
                    _tmpSessionId = null
                } else {
                    _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId)
                }
                val _tmpMsgId: Long
                _tmpMsgId = _cursor.getLong(_cursorIndexOfMsgId)
                val _tmpOfficial1V1MsgId: Long
                _tmpOfficial1V1MsgId = _cursor.getLong(_cursorIndexOfOfficial1V1MsgId)
                val _tmpMsgBody: String?
                if (_cursor.isNull(_cursorIndexOfMsgBody)) {
                    _tmpMsgBody = null
                } else {
                    _tmpMsgBody = _cursor.getString(_cursorIndexOfMsgBody)
                }
                val _tmpTimestamp: Long
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
                val _tmpSender: Long
                _tmpSender = _cursor.getLong(_cursorIndexOfSender)
                // Same constructor argument order as in loadRecentMessages.
                _item = MessageEntity(_tmpMsgId, _tmpOfficial1V1MsgId, _tmpTimestamp, _tmpSender, _tmpPrimaryKey, _tmpSessionId, _tmpMsgBody)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Binds one MessageEntity into the upsert; the positional indexes 1 to 7 must match the column
     * order listed in createQuery.
     */
    class MessageInsertionAdapter(database: RoomDatabase) :
        EntityInsertionAdapter<MessageEntity>(
            database
        ) {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `message_table` (`primaryKey`,`session_id`,`msg_id`,`official_1v1_msg_id`,`msg_body`,`timestamp`,`sender`) VALUES (?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: MessageEntity) {
            val _message=entity
            // bindString is given only non-null values, so each nullable string takes bindNull
            // instead.
            if (_message.primaryKey == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, _message.primaryKey!!)
            }
            if (_message.sessionId == null) {
                statement.bindNull(2)
            } else {
                statement.bindString(2, _message.sessionId!!)
            }
            // The long fields bind as-is; msg_id and official_1v1_msg_id are the columns the read
            // queries filter and sort on.
            statement.bindLong(3, _message.msgId)
            statement.bindLong(4, _message.official1V1MsgId)
            if (_message.msgBody == null) {
                statement.bindNull(5)
            } else {
                statement.bindString(5, _message.msgBody!!)
            }
            statement.bindLong(6, _message.timestamp)
            statement.bindLong(7, _message.sender)
        }


    }

    /**
     * Targets a single row by primaryKey; a null key binds NULL, which matches no row.
     */
    class MessageDeletionAdapter(database: RoomDatabase) :
        EntityDeletionOrUpdateAdapter<MessageEntity>(
            database
        ) {
        override fun createQuery(): String =
            "DELETE FROM `message_table` WHERE `primaryKey` = ?"

        override fun bind(
            statement: SupportSQLiteStatement,
            entity: MessageEntity
        ) {
            val _message=entity
            if (_message.primaryKey == null) {
                statement.bindNull(1)
            } else {
                statement.bindString(1, _message.primaryKey!!)
            }
        }

    }

    /**
     * SharedSQLiteStatement reuses one compiled statement while it is not in use; this subclass
     * only supplies the SQL that deleteBySessionId binds.
     */
    class SessionDeleteStatement(database: RoomDatabase) :
        SharedSQLiteStatement(database) {
        override fun createQuery(): String {
            val _query: String="DELETE FROM message_table WHERE session_id = ?"
            return _query
        }
    }
}
