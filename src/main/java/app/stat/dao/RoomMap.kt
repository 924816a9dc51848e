package app.stat.dao

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/**
 * Shared statement that deletes every WeNextStatData row.
 */
class RoomMap(db: RoomDatabase) : SharedSQLiteStatement(db) {
    override fun createQuery(): String = "DELETE FROM wenext_stat_data"
}
