/*
 * Declares the Room database for sessions and messages, exposing its two DAO accessors and one
 * lazily built, process-wide instance named db.
 */
package com.lanlatix.weparty.message.datasource

import androidx.room.Room
import androidx.room.RoomDatabase
import com.lanlatix.weparty.App
import app.message.dao.MessageDao
import app.message.dao.SessionRawQuery
import database.migration.DatabaseMigrations

abstract class MessageDatabase : RoomDatabase() {

    abstract fun sessionRawQuery(): SessionRawQuery

    abstract fun messageDao(): MessageDao

    companion object {

        /**
         * Kotlin lazy is synchronized by default, so concurrent first reads of db still build a
         * single database; App.instance must already exist at that point.
         */
        internal val databaseLazy = lazy {
            val context = App.instance.applicationContext
            Room.databaseBuilder(context, MessageDatabase::class.java, "weparty_message-db")
                .addMigrations(
                    DatabaseMigrations.MIGRATION_6_7,
                    DatabaseMigrations.MIGRATION_7_8,
                    DatabaseMigrations.MIGRATION_8_9,
                    DatabaseMigrations.MIGRATION_9_10,
                )
                .fallbackToDestructiveMigration()
                .build()
        }

        val db: MessageDatabase by databaseLazy
    }
}
