/*
 * Implements the stat DAO against WeNextStatDatabase_Impl. Each suspend method hands a Callable to
 * CoroutinesRoom.execute, with the flag set to true for writes, while getBatch runs directly on
 * the calling thread. Insert and delete-by-ids pass this instance to separate Callable classes;
 * DeleteStatDataCallable reaches the database through __db, which is why that field is exposed.
 * Every path that acquires a cursor, a pooled query or a shared statement releases it in a finally
 * block, so a thrown error does not leak it.
 */
package app.stat.dao

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.util.hash.CursorColumnUtil
import app.util.hash.DatabaseQueryUtil
import com.lanlatix.frame.statistics.report.storage.WeNextStatDatabase_Impl
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class WeNextStatDataDaoImpl(
    val __db: WeNextStatDatabase_Impl,
) : WeNextStatDataDao {
    val __insertionAdapterOfWeNextStatData: CommonConfig =
        CommonConfig(__db)

    /**
     * Used only by deleteAll, which acquires the statement before each use and releases it
     * afterwards so the statement can be reused across calls.
     */
    val __preparedStmtOfDeleteAll: SharedSQLiteStatement

    init {
        this.__preparedStmtOfDeleteAll = RoomMap(__db)
    }

    public override suspend fun insert(data: WeNextStatData) {
        // Runs as a write on the database through the Callable, which receives both this DAO and
        // the row to insert.
        CoroutinesRoom.execute(__db, true, MessageCallBackBatchSend(this@WeNextStatDataDaoImpl, data))
    }

    public override suspend fun getAllIds(): List<Long> {
        val _sql: String = "SELECT id FROM wenext_stat_data"
        // Uses zero bind arguments; the pooled query object is returned through release once the
        // cursor is closed.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        // Lets a cancelled coroutine cancel the query that is running.
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<Long>> {
            public override fun call(): List<Long> {
                val _cursor: Cursor = DatabaseQueryUtil.query(__db, _statement)
                try {
                    // Presized to the row count. Each row's first column is read as a Long, or as
                    // null when that column is null.
                    val _result: MutableList<Long?> = ArrayList<Long?>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: Long?
                        if (_cursor.isNull(0)) {
                            _item = null
                        } else {
                            _item = _cursor.getLong(0)
                        }
                        _result.add(_item)
                    }
                    return _result as List<Long>
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    public override suspend fun deleteByIds(ids: List<Long>) {
        // Runs as a write; DeleteStatDataCallable builds and binds its own IN list of
        // placeholders.
        CoroutinesRoom.execute(__db, true, DeleteStatDataCallable(this@WeNextStatDataDaoImpl, ids))
    }

    public override suspend fun deleteAll() {
        val _action: Callable<Unit> = object : Callable<Unit> {
            public override fun call() {
                // The statement is acquired before the transaction and released in the outer
                // finally, so the shared statement is returned even when the delete throws.
                val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
                try {
                    __db.beginTransaction()
                    try {
                        _stmt.executeUpdateDelete()
                        __db.setTransactionSuccessful()
                    } finally {
                        __db.endTransaction()
                    }
                } finally {
                    __preparedStmtOfDeleteAll.release(_stmt)
                }
            }
        }

        CoroutinesRoom.execute(__db, true, _action)
    }

    /**
     * Runs on the caller's thread without coroutine dispatch, and binds the limit of ten as a
     * parameter instead of writing it into the SQL text.
     */
    public override fun getBatch(): List<WeNextStatData> {
        val _sql: String = "SELECT * FROM wenext_stat_data ORDER BY id ASC limit ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, 10)
        // Throws if called while a suspending transaction is active.
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = DatabaseQueryUtil.query(__db, _statement)
        try {
            // Column indexes are looked up by name once before the loop, and a missing column
            // throws.
            val _cursorIndexOfId: Int = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfData: Int = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "data")
            val _result: MutableList<WeNextStatData> =
                ArrayList<WeNextStatData>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: WeNextStatData
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                val _tmpData: String
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null!!
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData)
                }
                _item = WeNextStatData(_tmpId, _tmpData)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }
}
