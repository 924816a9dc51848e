/*
 * Stores chat session rows in session_table through Room and rebuilds them as SessionEntity
 * objects. Writes go through three adapters built once in init: insert-or-replace, delete by
 * session_id, and update by session_id. Each write runs inside its own transaction, which commits
 * only if the adapter returns without throwing. Reads bind one long into a SELECT, find each
 * column by name, turn the JSON text columns (uids, latest_msg_info, user_info) back into objects
 * through the parser objects, and replace a null session id or uid list with an empty value. Every
 * method runs synchronously on the calling thread and first asserts that it is not inside a
 * suspending Room transaction.
 */
package app.message.dao

import app.util.hash.DatabaseQueryUtil as DBUtil
import app.util.hash.CursorColumnUtil
import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.weparty.module.profile.data.UserInfo
import im.entity.SessionEntity
import app.im.session.MessageContent
import app.json.ConfigJsonParser
import app.json.LongListJsonParser
import app.json.UserInfoJsonParser
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * All statements run against the database passed in here. Each adapter holds that database, so
 * this object and its adapters must share one RoomDatabase instance.
 */
class SessionDao(val database: RoomDatabase): MessageDao {
    val longListJsonParser = LongListJsonParser
    /**
     * Built once in init and reused by insert and insertAll. Room's adapter keeps the compiled
     * statement, so the SQL is not prepared again on every call.
     */
    val __insertAdapterOfSessionEntity: EntityInsertionAdapter<SessionEntity>
    val __deleteAdapterOfSessionEntity: EntityDeletionOrUpdateAdapter<SessionEntity>
    /**
     * Shared by update only. It writes all ten columns and finds the target row by its current
     * session_id.
     */
    val __updateAdapterOfSessionEntity: EntityDeletionOrUpdateAdapter<SessionEntity>

    /**
     * The three adapters must be assigned here, before any DAO method runs. The methods use them
     * without a null check, and the fields are vals with no initializer.
     */
    init {
        // Statement binders: bindNull binds null, bindString a string, bindLong a long
        this.__insertAdapterOfSessionEntity = object : EntityInsertionAdapter<SessionEntity>(database) {
            // OR REPLACE means that a row clashing on a unique or primary-key constraint is
            // deleted and this row is written in its place. A repeated insert therefore overwrites
            // every column rather than failing.
            override fun createQuery(): String = "INSERT OR REPLACE INTO `session_table` (`session_id`,`from_uid`,`uids`,`read_offset_msg_id`,`official_1v1_read_offset_msg_id`,`latest_msg_info`,`latest_msg_time`,`user_info`,`family_id`,`hidden`) VALUES (?,?,?,?,?,?,?,?,?,?)"

            // Placeholder numbers follow the column order in createQuery, from 1 to 10. If a
            // column is added or moved, both the SQL and this binding order must change together.
            override fun bind(statement: SupportSQLiteStatement, entity: SessionEntity) {
                val sessionId: String? = entity.sessionId
                if (sessionId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, sessionId)
                }
                statement.bindLong(2, entity.fromUid)
                // The uid list is stored as JSON text from toJson2. A null result is stored as SQL
                // NULL, which the read methods turn back into an empty list.
                val _tmpUids: String? = toJson2(entity.uids)
                if (_tmpUids == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpUids)
                }
                statement.bindLong(4, entity.readOffsetMsgId)
                statement.bindLong(5, entity.official1V1ReadOffsetMsgId)
                // The latest message content is stored as JSON text in latest_msg_info. The
                // readers decode it with ConfigJsonParser.parseConfig, so the two formats must
                // stay compatible.
                val _tmpLatestMessageInfo: String? = toJson2(entity.latestMessageInfo)
                if (_tmpLatestMessageInfo == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmpLatestMessageInfo)
                }
                statement.bindLong(7, entity.latestMessageTime)
                // The user info is stored as JSON text. The readers decode it with
                // UserInfoJsonParser.parseUserInfo, and a NULL column may yield a null UserInfo.
                val _tmpUserInfo: String? = toJson2(entity.userInfo)
                if (_tmpUserInfo == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmpUserInfo)
                }
                // A null familyId is stored as SQL NULL, not 0. getMessagesBySession treats both
                // NULL and 0 as having no family, while findById never matches NULL.
                val familyId: Long? = entity.familyId
                if (familyId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, familyId)
                }
                // hidden is stored as an integer. The readers get it back with getInt, so values
                // outside the Int range would not round-trip.
                statement.bindLong(10, entity.hidden.toLong())
            }
        }
        this.__deleteAdapterOfSessionEntity = object : EntityDeletionOrUpdateAdapter<SessionEntity>(database) {
            // Only the session_id of the entity matters here; its other fields are ignored. If no
            // row matches, nothing is deleted and no error is raised.
            override fun createQuery(): String = "DELETE FROM `session_table` WHERE `session_id` = ?"

            override fun bind(statement: SupportSQLiteStatement, entity: SessionEntity) {
                val sessionId: String? = entity.sessionId
                if (sessionId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, sessionId)
                }
            }
        }
        this.__updateAdapterOfSessionEntity = object : EntityDeletionOrUpdateAdapter<SessionEntity>(database) {
            // OR ABORT makes a constraint violation, such as changing session_id to one that is
            // already taken, fail this statement and throw. The enclosing transaction in update
            // then rolls back.
            override fun createQuery(): String = "UPDATE OR ABORT `session_table` SET `session_id` = ?,`from_uid` = ?,`uids` = ?,`read_offset_msg_id` = ?,`official_1v1_read_offset_msg_id` = ?,`latest_msg_info` = ?,`latest_msg_time` = ?,`user_info` = ?,`family_id` = ?,`hidden` = ? WHERE `session_id` = ?"

            // Placeholders 1 to 10 fill the SET list in the same order as insert. Placeholder 11
            // fills the WHERE clause.
            override fun bind(statement: SupportSQLiteStatement, entity: SessionEntity) {
                val sessionId: String? = entity.sessionId
                if (sessionId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, sessionId)
                }
                statement.bindLong(2, entity.fromUid)
                val _tmpUids: String? = toJson2(entity.uids)
                if (_tmpUids == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, _tmpUids)
                }
                statement.bindLong(4, entity.readOffsetMsgId)
                statement.bindLong(5, entity.official1V1ReadOffsetMsgId)
                val _tmpLatestMessageInfo: String? = toJson2(entity.latestMessageInfo)
                if (_tmpLatestMessageInfo == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, _tmpLatestMessageInfo)
                }
                statement.bindLong(7, entity.latestMessageTime)
                val _tmpUserInfo: String? = toJson2(entity.userInfo)
                if (_tmpUserInfo == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, _tmpUserInfo)
                }
                val familyId: Long? = entity.familyId
                if (familyId == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindLong(9, familyId)
                }
                statement.bindLong(10, entity.hidden.toLong())
                // The same sessionId is bound a second time, as the WHERE key. The row is found by
                // the id it already has, so this update cannot move a row to a new session id. If
                // the id is null, `session_id = NULL` matches no row.
                if (sessionId == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, sessionId)
                }
            }
        }
    }

    /**
     * The transaction wraps a single statement, so a failed insert leaves no partial state.
     * setTransactionSuccessful is reached only when the adapter does not throw.
     */
    override fun insert(session: SessionEntity) {
        this.database.assertNotSuspendingTransaction()
        this.database.beginTransaction()
        try {
            this@SessionDao.__insertAdapterOfSessionEntity.insert(session)
            this.database.setTransactionSuccessful()
        } finally {
            // endTransaction always runs. It commits when the transaction was marked successful
            // and rolls back otherwise, for example after an exception from bind or from SQLite.
            this.database.endTransaction()
        }
    }

    /**
     * The whole list is written in one transaction. If any element fails, none of them are kept.
     * Because of OR REPLACE, a later element that clashes with an earlier one in the same list
     * replaces it, so for two entries with the same key the last one wins. An empty list commits
     * an empty transaction.
     */
    override fun insertAll(list: ArrayList<SessionEntity>) {
        this.database.assertNotSuspendingTransaction()
        this.database.beginTransaction()
        try {
            this@SessionDao.__insertAdapterOfSessionEntity.insert(list)
            this.database.setTransactionSuccessful()
        } finally {
            this.database.endTransaction()
        }
    }

    /**
     * handle returns the number of rows changed, and this method discards it. Updating a session
     * with no matching row therefore succeeds silently and changes nothing.
     */
    override fun update(session: SessionEntity) {
        this.database.assertNotSuspendingTransaction()
        this.database.beginTransaction()
        try {
            this@SessionDao.__updateAdapterOfSessionEntity.handle(session)
            this.database.setTransactionSuccessful()
        } finally {
            this.database.endTransaction()
        }
    }

    /**
     * As with update, the count of deleted rows is discarded, so the caller cannot tell whether a
     * row existed.
     */
    override fun delete(session: SessionEntity) {
        this.database.assertNotSuspendingTransaction()
        this.database.beginTransaction()
        try {
            this@SessionDao.__deleteAdapterOfSessionEntity.handle(session)
            this.database.setTransactionSuccessful()
        } finally {
            this.database.endTransaction()
        }
    }

    /**
     * The parameter is matched against family_id, not session_id. Only the first row the cursor
     * yields is returned, and with no ORDER BY that row is not fixed when several sessions share a
     * family id. A row whose family_id is NULL can never match, because `= ?` with a bound long is
     * never true for NULL.
     */
    override fun findById(familyId: Long): SessionEntity? {
        val _sql: String = "SELECT * FROM session_table WHERE family_id = ?"
        // The statement is taken from Room's query pool. It must be handed back with release in
        // the finally block, or the pool loses that slot.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, familyId)
        this.database.assertNotSuspendingTransaction()
        // The cursor is opened before the try block, so a failure to open it skips the finally
        // block. Nothing is left to close in that case, but the acquired statement is not
        // released.
        val _cursor: Cursor = DBUtil.query(this.database, _statement)
        try {
            // Column indexes looked up by column name
            val sessionIdIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "session_id")
            val fromUidIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "from_uid")
            val uidsIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "uids")
            val readOffsetMsgIdIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "read_offset_msg_id")
            val official1V1ReadOffsetMsgIdIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "official_1v1_read_offset_msg_id")
            val latestMsgInfoIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "latest_msg_info")
            val latestMsgTimeIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "latest_msg_time")
            val userInfoIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "user_info")
            val familyIdIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "family_id")
            val hiddenIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "hidden")
            val _result: SessionEntity?
            if (_cursor.moveToFirst()) {
                val _tmpSessionId: String?
                if (_cursor.isNull(sessionIdIndex)) {
                    _tmpSessionId = null
                } else {
                    _tmpSessionId = _cursor.getString(sessionIdIndex)
                }
                val _tmpFromUid: Long
                _tmpFromUid = _cursor.getLong(fromUidIndex)
                val _tmpUids: List<Long>?
                val _tmp: String?
                if (_cursor.isNull(uidsIndex)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(uidsIndex)
                }
                // The raw text, or null, is passed to the parser unchanged. The parser decides
                // what NULL or malformed JSON becomes, and a null result is later replaced by an
                // empty list.
                _tmpUids = LongListJsonParser.parseLongList(_tmp)
                val _tmpReadOffsetMsgId: Long
                _tmpReadOffsetMsgId = _cursor.getLong(readOffsetMsgIdIndex)
                val _tmpOfficial1V1ReadOffsetMsgId: Long
                _tmpOfficial1V1ReadOffsetMsgId = _cursor.getLong(official1V1ReadOffsetMsgIdIndex)
                val _tmpLatestMessageInfo: MessageContent?
                val _tmp_1: String?
                if (_cursor.isNull(latestMsgInfoIndex)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(latestMsgInfoIndex)
                }
                _tmpLatestMessageInfo = ConfigJsonParser.parseConfig(_tmp_1)
                val _tmpLatestMessageTime: Long
                _tmpLatestMessageTime = _cursor.getLong(latestMsgTimeIndex)
                val _tmpUserInfo: UserInfo?
                val _tmp_2: String?
                if (_cursor.isNull(userInfoIndex)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(userInfoIndex)
                }
                _tmpUserInfo = UserInfoJsonParser.parseUserInfo(_tmp_2)
                val _tmpFamilyId: Long?
                if (_cursor.isNull(familyIdIndex)) {
                    _tmpFamilyId = null
                } else {
                    _tmpFamilyId = _cursor.getLong(familyIdIndex)
                }
                val _tmpHidden: Int
                _tmpHidden = _cursor.getInt(hiddenIndex)
                // orEmpty turns a NULL session_id into "" and a null uid list into an empty list,
                // because SessionEntity takes non-null values here. The other nullable fields are
                // passed through as they are.
                _result = SessionEntity(_tmpSessionId.orEmpty(), _tmpFromUid, _tmpUids.orEmpty(), _tmpReadOffsetMsgId, _tmpOfficial1V1ReadOffsetMsgId,
                        _tmpLatestMessageInfo, _tmpLatestMessageTime, _tmpUserInfo, _tmpFamilyId, _tmpHidden)
            } else {
                _result = null
            }
            return _result
        } finally {
            // The cursor is closed before the statement is released. Both run in finally, whether
            // the mapping returns normally or a parser throws.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Returns every session whose from_uid equals the argument, with no filter, sort or limit. The
     * list order is whatever SQLite yields. An unknown uid gives an empty list, never null.
     */
    override fun getMessagesFrom(fromUid: Long): ArrayList<SessionEntity> {
        val _sql = "SELECT * FROM session_table WHERE from_uid = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, fromUid)
        this.database.assertNotSuspendingTransaction()
        val _cursor = DBUtil.query(this.database, _statement)
        try {
            val sessionIdIndex = CursorColumnUtil.getColumnIndex(_cursor, "session_id")
            val fromUidIndex = CursorColumnUtil.getColumnIndex(_cursor, "from_uid")
            val uidsIndex = CursorColumnUtil.getColumnIndex(_cursor, "uids")
            val readOffsetMsgIdIndex = CursorColumnUtil.getColumnIndex(_cursor, "read_offset_msg_id")
            val official1V1ReadOffsetMsgIdIndex = CursorColumnUtil.getColumnIndex(_cursor, "official_1v1_read_offset_msg_id")
            val latestMsgInfoIndex = CursorColumnUtil.getColumnIndex(_cursor, "latest_msg_info")
            val latestMsgTimeIndex = CursorColumnUtil.getColumnIndex(_cursor, "latest_msg_time")
            val userInfoIndex = CursorColumnUtil.getColumnIndex(_cursor, "user_info")
            val familyIdIndex = CursorColumnUtil.getColumnIndex(_cursor, "family_id")
            val hiddenIndex = CursorColumnUtil.getColumnIndex(_cursor, "hidden")
            // The list is sized to the cursor's row count, so adding rows never triggers a resize.
            // For example, 3 matching rows give a list of capacity 3.
            val _result = ArrayList<SessionEntity>(_cursor.count)
            // A new cursor sits before the first row, so moveToNext visits row 1 first and returns
            // false after the last row. On an empty result the loop body never runs.
            while (_cursor.moveToNext()) {
                val _item: SessionEntity
                val _tmpSessionId: String?
                if (_cursor.isNull(sessionIdIndex)) {
                    _tmpSessionId = null
                } else {
                    _tmpSessionId = _cursor.getString(sessionIdIndex)
                }
                val _tmpFromUid: Long
                _tmpFromUid = _cursor.getLong(fromUidIndex)
                val _tmpUids: List<Long>?
                val _tmp: String?
                if (_cursor.isNull(uidsIndex)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(uidsIndex)
                }
                _tmpUids = LongListJsonParser.parseLongList(_tmp)
                val _tmpReadOffsetMsgId: Long
                _tmpReadOffsetMsgId = _cursor.getLong(readOffsetMsgIdIndex)
                val _tmpOfficial1V1ReadOffsetMsgId: Long
                _tmpOfficial1V1ReadOffsetMsgId = _cursor.getLong(official1V1ReadOffsetMsgIdIndex)
                val _tmpLatestMessageInfo: MessageContent?
                val _tmp_1: String?
                if (_cursor.isNull(latestMsgInfoIndex)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(latestMsgInfoIndex)
                }
                _tmpLatestMessageInfo = ConfigJsonParser.parseConfig(_tmp_1)
                val _tmpLatestMessageTime: Long
                _tmpLatestMessageTime = _cursor.getLong(latestMsgTimeIndex)
                val _tmpUserInfo: UserInfo?
                val _tmp_2: String?
                if (_cursor.isNull(userInfoIndex)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(userInfoIndex)
                }
                _tmpUserInfo = UserInfoJsonParser.parseUserInfo(_tmp_2)
                val _tmpFamilyId: Long?
                if (_cursor.isNull(familyIdIndex)) {
                    _tmpFamilyId = null
                } else {
                    _tmpFamilyId = _cursor.getLong(familyIdIndex)
                }
                val _tmpHidden: Int
                _tmpHidden = _cursor.getInt(hiddenIndex)
                // Each row is built the same way as in findById, including the orEmpty defaults
                // for a null session id and a null uid list.
                _item = SessionEntity(_tmpSessionId.orEmpty(), _tmpFromUid, _tmpUids.orEmpty(), _tmpReadOffsetMsgId, _tmpOfficial1V1ReadOffsetMsgId,
                        _tmpLatestMessageInfo, _tmpLatestMessageTime, _tmpUserInfo, _tmpFamilyId, _tmpHidden)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Looks up, among the rows of one from_uid, the row whose session_id matches the literal LIKE
     * pattern in the SQL. Only the first match is returned, and with no ORDER BY that choice is
     * not fixed if several rows match.
     */
    override fun findLatest(fromUid: Long): SessionEntity? {
        val _sql: String = "SELECT * FROM session_table WHERE from_uid = ? AND session_id LIKE 'official_im_v2'"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, fromUid)
        this.database.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(this.database, _statement)
        try {
            val sessionIdIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "session_id")
            val fromUidIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "from_uid")
            val uidsIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "uids")
            val readOffsetMsgIdIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "read_offset_msg_id")
            val official1V1ReadOffsetMsgIdIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "official_1v1_read_offset_msg_id")
            val latestMsgInfoIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "latest_msg_info")
            val latestMsgTimeIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "latest_msg_time")
            val userInfoIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "user_info")
            val familyIdIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "family_id")
            val hiddenIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "hidden")
            val _result: SessionEntity?
            if (_cursor.moveToFirst()) {
                val _tmpSessionId: String?
                if (_cursor.isNull(sessionIdIndex)) {
                    _tmpSessionId = null
                } else {
                    _tmpSessionId = _cursor.getString(sessionIdIndex)
                }
                val _tmpFromUid: Long
                _tmpFromUid = _cursor.getLong(fromUidIndex)
                val _tmpUids: List<Long>?
                val _tmp: String?
                if (_cursor.isNull(uidsIndex)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(uidsIndex)
                }
                _tmpUids = LongListJsonParser.parseLongList(_tmp)
                val _tmpReadOffsetMsgId: Long
                _tmpReadOffsetMsgId = _cursor.getLong(readOffsetMsgIdIndex)
                val _tmpOfficial1V1ReadOffsetMsgId: Long
                _tmpOfficial1V1ReadOffsetMsgId = _cursor.getLong(official1V1ReadOffsetMsgIdIndex)
                val _tmpLatestMessageInfo: MessageContent?
                val _tmp_1: String?
                if (_cursor.isNull(latestMsgInfoIndex)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(latestMsgInfoIndex)
                }
                _tmpLatestMessageInfo = ConfigJsonParser.parseConfig(_tmp_1)
                val _tmpLatestMessageTime: Long
                _tmpLatestMessageTime = _cursor.getLong(latestMsgTimeIndex)
                val _tmpUserInfo: UserInfo?
                val _tmp_2: String?
                if (_cursor.isNull(userInfoIndex)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(userInfoIndex)
                }
                _tmpUserInfo = UserInfoJsonParser.parseUserInfo(_tmp_2)
                val _tmpFamilyId: Long?
                if (_cursor.isNull(familyIdIndex)) {
                    _tmpFamilyId = null
                } else {
                    _tmpFamilyId = _cursor.getLong(familyIdIndex)
                }
                val _tmpHidden: Int
                _tmpHidden = _cursor.getInt(hiddenIndex)
                _result = SessionEntity(_tmpSessionId.orEmpty(), _tmpFromUid, _tmpUids.orEmpty(), _tmpReadOffsetMsgId, _tmpOfficial1V1ReadOffsetMsgId,
                        _tmpLatestMessageInfo, _tmpLatestMessageTime, _tmpUserInfo, _tmpFamilyId, _tmpHidden)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Builds the session list for one user. The row whose session_id equals the literal
     * 'official_im_v2' is left out, as is any row tied to a non-zero family id. The newest rows by
     * latest_msg_time come first, and at most 500 are returned.
     */
    override fun getMessagesBySession(fromUid: Long): ArrayList<SessionEntity> {
        // Both `family_id IS NULL` and `family_id = 0` count as having no family; a plain `= 0`
        // would drop the NULL rows. Sessions with equal latest_msg_time have no set order between
        // them. Once more than 500 sessions exist, the oldest ones are cut off.
        val _sql: String = "SELECT * FROM session_table WHERE from_uid = ? AND session_id != 'official_im_v2' AND (family_id IS NULL OR family_id = 0) ORDER BY latest_msg_time DESC LIMIT 500"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, fromUid)
        this.database.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(this.database, _statement)
        try {
            val sessionIdIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "session_id")
            val fromUidIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "from_uid")
            val uidsIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "uids")
            val readOffsetMsgIdIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "read_offset_msg_id")
            val official1V1ReadOffsetMsgIdIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "official_1v1_read_offset_msg_id")
            val latestMsgInfoIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "latest_msg_info")
            val latestMsgTimeIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "latest_msg_time")
            val userInfoIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "user_info")
            val familyIdIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "family_id")
            val hiddenIndex: Int = CursorColumnUtil.getColumnIndex(_cursor, "hidden")
            // Because of LIMIT, the cursor count and therefore this capacity are at most 500.
            val _result: ArrayList<SessionEntity> = ArrayList<SessionEntity>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: SessionEntity
                val _tmpSessionId: String?
                if (_cursor.isNull(sessionIdIndex)) {
                    _tmpSessionId = null
                } else {
                    _tmpSessionId = _cursor.getString(sessionIdIndex)
                }
                val _tmpFromUid: Long
                _tmpFromUid = _cursor.getLong(fromUidIndex)
                val _tmpUids: List<Long>?
                val _tmp: String?
                if (_cursor.isNull(uidsIndex)) {
                    _tmp = null
                } else {
                    _tmp = _cursor.getString(uidsIndex)
                }
                _tmpUids = LongListJsonParser.parseLongList(_tmp)
                val _tmpReadOffsetMsgId: Long
                _tmpReadOffsetMsgId = _cursor.getLong(readOffsetMsgIdIndex)
                val _tmpOfficial1V1ReadOffsetMsgId: Long
                _tmpOfficial1V1ReadOffsetMsgId = _cursor.getLong(official1V1ReadOffsetMsgIdIndex)
                val _tmpLatestMessageInfo: MessageContent?
                val _tmp_1: String?
                if (_cursor.isNull(latestMsgInfoIndex)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(latestMsgInfoIndex)
                }
                _tmpLatestMessageInfo = ConfigJsonParser.parseConfig(_tmp_1)
                val _tmpLatestMessageTime: Long
                _tmpLatestMessageTime = _cursor.getLong(latestMsgTimeIndex)
                val _tmpUserInfo: UserInfo?
                val _tmp_2: String?
                if (_cursor.isNull(userInfoIndex)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _cursor.getString(userInfoIndex)
                }
                _tmpUserInfo = UserInfoJsonParser.parseUserInfo(_tmp_2)
                val _tmpFamilyId: Long?
                if (_cursor.isNull(familyIdIndex)) {
                    _tmpFamilyId = null
                } else {
                    _tmpFamilyId = _cursor.getLong(familyIdIndex)
                }
                val _tmpHidden: Int
                _tmpHidden = _cursor.getInt(hiddenIndex)
                _item = SessionEntity(_tmpSessionId.orEmpty(), _tmpFromUid, _tmpUids.orEmpty(), _tmpReadOffsetMsgId, _tmpOfficial1V1ReadOffsetMsgId,
                        _tmpLatestMessageInfo, _tmpLatestMessageTime, _tmpUserInfo, _tmpFamilyId, _tmpHidden)
                _result.add(_item)
            }
            // The list keeps the descending latest_msg_time order from the SQL, since rows are
            // appended in cursor order.
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
