/*
 * Implements MusicDao over the generated app database, reading the music table through a raw
 * cursor and writing through three adapters built once in the constructor. getAllMusic acquires a
 * pooled query, maps each row to a MusicItem, and frees the cursor and the query in finally. Every
 * write first asserts that it is not inside a suspending transaction. It then wraps its adapter
 * call in beginTransaction, setTransactionSuccessful and endTransaction, so an adapter that throws
 * leaves the transaction unmarked and nothing is committed.
 */
package app.music.db

import android.database.Cursor

import androidx.annotation.NonNull
import androidx.room.RoomSQLiteQuery

import app.music.model.MusicItem
import app.util.hash.CursorColumnUtil
import app.util.hash.DatabaseQueryUtil as DBUtil

import com.lanlatix.weparty.storage.db.AppDatabase_Impl

import java.util.ArrayList

import androidx.sqlite.db.SupportSQLiteStatement

class MusicDaoImpl(@NonNull database: AppDatabase_Impl): MusicDao {
    val database: AppDatabase_Impl
    /**
     * All three adapters are built from the same database instance, so their statements run inside
     * the transactions this class opens on it.
     */
    val insertAdapter: MusicInsertionAdapter
    val updateAdapter: MusicUpdateAdapter
    val deleteAdapter: MusicDeletionAdapter

    init {
        this.database = database
        insertAdapter = MusicInsertionAdapter(database)
        updateAdapter = MusicUpdateAdapter(database)
        deleteAdapter = MusicDeletionAdapter(database)
    }

    override fun getAllMusic(): List<MusicItem> {
        // Newest rows come first by addTime; SQL gives rows with equal addTime no defined order.
        val _sql: String = "SELECT * FROM music ORDER by addTime DESC"
        // The 0 is the count of bind arguments, since the query has no placeholders.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        database.assertNotSuspendingTransaction()
        val _cursor: Cursor = DBUtil.query(database, _statement)
        try {
            // Indices are looked up by name once before the loop, so a missing column throws here
            // before any row is read, and finally still closes the cursor.
            val _cursorIndexOfAudioId: Int = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "audioId")
            val _cursorIndexOfAlbumId: Int = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "albumId")
            val _cursorIndexOfAlbum: Int = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "album")
            val _cursorIndexOfTitle: Int = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfArtist: Int = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "artist")
            val _cursorIndexOfDuration: Int = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "duration")
            val _cursorIndexOfHasAlbumIcon: Int = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "hasAlbumIcon")
            val _cursorIndexOfPath: Int = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "path")
            val _cursorIndexOfUrl: Int = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "url")
            val _cursorIndexOfAddTime: Int = CursorColumnUtil.getColumnIndexOrThrow(_cursor, "addTime")
            // Presized to the row count; an empty table yields an empty list, never null.
            val _result: MutableList<MusicItem> = ArrayList<MusicItem>(_cursor.getCount())
            while (_cursor.moveToNext()) {
                val _item: MusicItem
                _item = MusicItem()
                val _tmpAudioId: Long
                _tmpAudioId = _cursor.getLong(_cursorIndexOfAudioId)
                _item.audioId = _tmpAudioId
                val _tmpAlbumId: Long
                _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId)
                _item.albumId = _tmpAlbumId
                val _tmpAlbum: String?
                if (_cursor.isNull(_cursorIndexOfAlbum)) {
                    _tmpAlbum = null
                } else {
                    _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum)
                }
                // orEmpty turns SQL NULL into "", so callers cannot tell NULL from a stored empty
                // string; title, artist and url follow the same rule.
                _item.album = _tmpAlbum.orEmpty()
                val _tmpTitle: String?
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle)
                }
                _item.title = _tmpTitle.orEmpty()
                val _tmpArtist: String?
                if (_cursor.isNull(_cursorIndexOfArtist)) {
                    _tmpArtist = null
                } else {
                    _tmpArtist = _cursor.getString(_cursorIndexOfArtist)
                }
                _item.artist = _tmpArtist.orEmpty()
                val _tmpDuration: Int
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration)
                _item.duration = _tmpDuration
                val _tmpHasAlbumIcon: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfHasAlbumIcon)
                // SQLite has no boolean type, so any nonzero value, such as 2, reads as true and
                // only 0 reads as false.
                _tmpHasAlbumIcon = _tmp != 0
                _item.hasAlbumIcon = _tmpHasAlbumIcon
                val _tmpPath: String
                // path is read without an isNull check, so this mapping relies on every row
                // holding a path.
                _tmpPath = _cursor.getString(_cursorIndexOfPath)
                _item.path = _tmpPath
                val _tmpUrl: String?
                if (_cursor.isNull(_cursorIndexOfUrl)) {
                    _tmpUrl = null
                } else {
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl)
                }
                _item.url = _tmpUrl.orEmpty()
                val _tmpAddTime: Long
                _tmpAddTime = _cursor.getLong(_cursorIndexOfAddTime)
                _item.addTime = _tmpAddTime
                _result.add(_item)
            }
            return _result
        } finally {
            // This runs after a return and after an exception alike, so every call frees its
            // cursor and hands the pooled query back.
            _cursor.close()
            _statement.release()
        }
    }

    override fun insertAllMusic(musics: List<MusicItem>) {
        database.assertNotSuspendingTransaction()
        // setTransactionSuccessful runs only when the adapter call returns without throwing, while endTransaction always
        // runs in finally.
        database.beginTransaction()
        try {
            // The whole list goes through one adapter call in one transaction; if the adapter
            // throws partway, rows it already inserted are rolled back with the rest.
            insertAdapter.insert(musics)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun updateMusic(music: MusicItem) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // handle applies this one item's update; if it throws, setTransactionSuccessful is
            // skipped and the transaction is not committed.
            updateAdapter.handle(music)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun updateAllMusic(musics: List<MusicItem>) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // One statement is acquired and reused for every item, with its arguments rebound each
            // time instead of being prepared per row.
            val _stmt: SupportSQLiteStatement = updateAdapter.acquire()
            try {
                for (value in musics) {
                    updateAdapter.bind(_stmt, value)
                    // This runs once per item, so an empty list reaches setTransactionSuccessful with no rows
                    // touched.
                    _stmt.executeUpdateDelete()
                }
            } finally {
                // Released in its own finally, so the statement returns to the adapter even when
                // an update throws, before the outer finally ends the transaction.
                updateAdapter.release(_stmt)
            }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun insertMusic(music: MusicItem) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // Uses the single-item insert overload, with the same commit-only-on-success rule as
            // the list version.
            insertAdapter.insert(music)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun deleteMusic(music: MusicItem) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            // The delete gets the same transaction wrapping as the other writes, so a throwing
            // handle leaves nothing committed.
            deleteAdapter.handle(music)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
