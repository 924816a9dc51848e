package app.stat.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Insert statement for WeNextStatData rows; an id of 0 lets SQLite assign the next id.
 */
class CommonConfig(db: RoomDatabase) : EntityInsertionAdapter<WeNextStatData>(db) {
    override fun createQuery(): String =
        "INSERT OR ABORT INTO `wenext_stat_data` (`id`,`data`) VALUES (nullif(?, 0),?)"

    override fun bind(statement: SupportSQLiteStatement, entity: WeNextStatData) {
        statement.bindLong(1, entity.id)
        statement.bindString(2, entity.data)
    }
}
