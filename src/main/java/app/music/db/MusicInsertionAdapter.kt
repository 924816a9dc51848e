package app.music.db

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.music.model.MusicItem

/**
 * Insert statement for the music table; a row with the same audioId is replaced.
 */
class MusicInsertionAdapter(db: RoomDatabase) : EntityInsertionAdapter<MusicItem>(db) {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `music` (`audioId`,`albumId`,`album`,`title`,`artist`,`duration`,`hasAlbumIcon`,`path`,`url`,`addTime`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: MusicItem) {
        bindMusicColumns(statement, entity)
    }
}

/** Binds the ten columns of a music row in table order (1..10). */
internal fun bindMusicColumns(statement: SupportSQLiteStatement, entity: MusicItem) {
    statement.bindLong(1, entity.audioId)
    statement.bindLong(2, entity.albumId)
    statement.bindString(3, entity.album)
    statement.bindString(4, entity.title)
    statement.bindString(5, entity.artist)
    statement.bindLong(6, entity.duration.toLong())
    statement.bindLong(7, if (entity.hasAlbumIcon) 1L else 0L)
    statement.bindString(8, entity.path)
    statement.bindString(9, entity.url)
    statement.bindLong(10, entity.addTime)
}
