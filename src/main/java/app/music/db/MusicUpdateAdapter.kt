package app.music.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.music.model.MusicItem

/**
 * Update statement for a music row, matched by audioId. bind is public because MusicDaoImpl binds
 * one acquired statement per item when it updates a list.
 */
class MusicUpdateAdapter(db: RoomDatabase) : EntityDeletionOrUpdateAdapter<MusicItem>(db) {
    override fun createQuery(): String =
        "UPDATE OR ABORT `music` SET `audioId` = ?,`albumId` = ?,`album` = ?,`title` = ?,`artist` = ?,`duration` = ?,`hasAlbumIcon` = ?,`path` = ?,`url` = ?,`addTime` = ? WHERE `audioId` = ?"

    public override fun bind(statement: SupportSQLiteStatement, entity: MusicItem) {
        bindMusicColumns(statement, entity)
        statement.bindLong(11, entity.audioId)
    }
}
