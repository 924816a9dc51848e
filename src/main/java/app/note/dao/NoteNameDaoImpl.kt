/*
 * Implements NoteNameDao directly on a RoomDatabase. Each method first asserts that no suspending
 * transaction is in progress, then runs its SQL. Inserts use a reusable insertion adapter and
 * deletes use a shared prepared statement, and both run inside a transaction. Reads map cursor
 * columns, looked up by name, into NoteName objects. Cursors and statements are released in
 * finally blocks, so an exception still returns them.
 */
package app.note.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import notes.entity.NoteName

class NoteNameDaoImpl(
    private val database: RoomDatabase
) : NoteNameDao {
    /**
     * Binds in column order: 1 note_name_id, 2 my_uid (taken from mUid), 3 peer_uid, 4 note_name.
     * A null id or name is bound as SQL NULL.
     */
    private val insertAdapter: EntityInsertionAdapter<NoteName> = run {
        object : EntityInsertionAdapter<NoteName>(database) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `note_name_table` (`note_name_id`,`my_uid`,`peer_uid`,`note_name`) VALUES (?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement, value: NoteName) {
                val noteNameId: String? = value.noteNameId
                if (noteNameId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, noteNameId)
                }
                statement.bindLong(2, value.mUid)
                statement.bindLong(3, value.peerUid)
                val noteName: String? = value.noteName
                if (noteName == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, noteName)
                }
            }
        }
    }

    /**
     * The statement is compiled once and handed out by the acquire/release pair in deleteNoteName,
     * so repeated deletes reuse the same statement.
     */
    private val deleteStatement: SharedSQLiteStatement = run {
        val _stmt: SharedSQLiteStatement
        _stmt = object : SharedSQLiteStatement(database) {
            override fun createQuery(): String {
                val _query: String
                _query = "DELETE FROM note_name_table where note_name_id = ?"
                return _query
            }
        }
        _stmt
    }

    override fun getNoteNames(myUid: Long): ArrayList<NoteName> {
        val _sql: String = "SELECT * FROM note_name_table where my_uid = ?"
        // Takes a pooled query with one argument slot. It goes back to the pool through release in
        // the finally block.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, myUid)
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = query(database, _statement, false, null)
        try {
            val _cursorIndexOfNoteNameId: Int = getColumnIndexOrThrow(_cursor,"note_name_id")
            val _cursorIndexOfMyUid: Int = getColumnIndexOrThrow(_cursor,"my_uid")
            val _cursorIndexOfPeerUid: Int = getColumnIndexOrThrow(_cursor,"peer_uid")
            val _cursorIndexOfNoteName: Int = getColumnIndexOrThrow(_cursor,"note_name")
            // Presizes the list to the row count, so adding the rows never grows it.
            val _result: ArrayList<NoteName> = ArrayList<NoteName>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: NoteName
                val _tmpNoteNameId: String?
                if (_cursor.isNull(_cursorIndexOfNoteNameId)) {
                    _tmpNoteNameId = null
                } else {
                    _tmpNoteNameId = _cursor.getString(_cursorIndexOfNoteNameId)
                }
                val _tmpMyUid: Long
                _tmpMyUid = _cursor.getLong(_cursorIndexOfMyUid)
                val _tmpPeerUid: Long
                _tmpPeerUid = _cursor.getLong(_cursorIndexOfPeerUid)
                val _tmpNoteName: String?
                if (_cursor.isNull(_cursorIndexOfNoteName)) {
                    _tmpNoteName = null
                } else {
                    _tmpNoteName = _cursor.getString(_cursorIndexOfNoteName)
                }
                // The constructor takes id, name, myUid, peerUid, which is not the column order. A
                // NULL id or name column makes the `!!` throw NullPointerException for the whole
                // read. The finally block still closes the cursor.
                _item = NoteName(_tmpNoteNameId!!,_tmpNoteName!!,_tmpMyUid,_tmpPeerUid)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    override fun deleteNoteName(noteNameId: String) {
        database.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = deleteStatement.acquire()
        var _argIndex: Int = 1
        if (noteNameId == null) {
            _stmt.bindNull(_argIndex)
        } else {
            _stmt.bindString(_argIndex, noteNameId)
        }
        try {
            // The delete is committed only if setTransactionSuccessful is reached. If
            // executeUpdateDelete throws, endTransaction runs without it and the change is rolled
            // back.
            database.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        } finally {
            // Returns the statement to the shared pool, even after an exception, so the next
            // delete can acquire it again.
            deleteStatement.release(_stmt)
        }
    }

    /**
     * Runs like deleteNoteName: the adapter's insert is committed only if it returns without
     * throwing.
     */
    override fun insertNoteName(noteName: NoteName) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertAdapter.insert(noteName)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
