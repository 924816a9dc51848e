package app.music.db

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import app.music.model.MusicItem

/**
 * Delete statement for a music row, matched by audioId.
 */
class MusicDeletionAdapter(db: RoomDatabase) : EntityDeletionOrUpdateAdapter<MusicItem>(db) {
    override fun createQuery(): String = "DELETE FROM `music` WHERE `audioId` = ?"

    override fun bind(statement: SupportSQLiteStatement, entity: MusicItem) {
        statement.bindLong(1, entity.audioId)
    }
}
