/*
 * Holds the Room schema migrations for versions 6 through 10. Each one is a Migration object whose
 * migrate runs raw SQL on the open database. When registered with Room, they are chained by start
 * and end version, so a database at version 7 runs 7→8, then 8→9, then 9→10. JvmField exposes each
 * one as a plain static field that Java code can pass straight to the database builder.
 */
package database.migration

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.migration.Migration

object DatabaseMigrations {

    @JvmField
    val MIGRATION_6_7 = object : Migration(6, 7) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The DEFAULT 0 is required because SQLite rejects adding a NOT NULL column without a
            // default, and it gives every existing session 0.
            database.execSQL("ALTER TABLE session_table ADD COLUMN official_1v1_read_offset_msg_id INTEGER NOT NULL DEFAULT 0")
        }
    }

    @JvmField
    val MIGRATION_7_8 = object : Migration(7, 8) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // 删除会话消息
            database.execSQL("DROP TABLE session_table")
            // Both tables are dropped rather than altered, so every stored session and message is
            // lost on this upgrade, and the recreated tables start empty.
            database.execSQL("DROP TABLE message_table")

            // 会话
            database.execSQL("CREATE TABLE IF NOT EXISTS `session_table` (`session_id` TEXT NOT NULL, `from_uid` INTEGER NOT NULL, `uids` TEXT NOT NULL, `read_offset_msg_id` INTEGER NOT NULL, `official_1v1_read_offset_msg_id` INTEGER NOT NULL DEFAULT 0, `latest_msg_info` TEXT, `latest_msg_time` INTEGER NOT NULL, PRIMARY KEY(`session_id`))")
            // 消息
            database.execSQL("CREATE TABLE IF NOT EXISTS `message_table` (`primaryKey` TEXT NOT NULL, `session_id` TEXT NOT NULL, `msg_id` INTEGER NOT NULL, `official_1v1_msg_id` INTEGER NOT NULL, `msg_body` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `sender` INTEGER NOT NULL, PRIMARY KEY(`primaryKey`))")
            // The unique index identifies a message by the triple of session_id, msg_id and
            // official_1v1_msg_id, so a second insert with the same triple conflicts.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_message_table_session_id_msg_id_official_1v1_msg_id` ON `message_table` (`session_id`, `msg_id`, `official_1v1_msg_id`)")
        }
    }

    @JvmField
    val MIGRATION_8_9 = object : Migration(8, 9) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing sessions get hidden = 0.
            database.execSQL("ALTER TABLE `session_table` ADD COLUMN `hidden` INTEGER NOT NULL DEFAULT 0")
        }
    }

    @JvmField
    val MIGRATION_9_10 = object : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE `session_table` ADD COLUMN `user_info` TEXT")
            // Both columns are nullable with no default, so rows carried over from version 9 read
            // as null.
            database.execSQL("ALTER TABLE `session_table` ADD COLUMN `family_id` INTEGER")
        }
    }
}
