/*
 * Declares a Room database holding note-name entities and exposes one process-wide instance built
 * lazily from the application context.
 */
package com.lanlatix.weparty.profile.datasource

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.lanlatix.weparty.App
import notes.entity.NoteName as NoteNameEntity
import app.note.dao.NoteNameDao

@Database(entities = [NoteNameEntity::class], version = 1, exportSchema = false)
abstract class NoteNameDatabase : RoomDatabase() {

    abstract fun noteNameDao(): NoteNameDao

    companion object {

        /**
         * Built on first access and then reused; fallbackToDestructiveMigration means a version
         * change without a migration drops the table and loses the stored names.
         */
        val db: NoteNameDatabase by lazy {
            val roomBuilder = App.instance.applicationContext.run {
                Room.databaseBuilder(this, NoteNameDatabase::class.java, "weparty_note_name_db")
            }
            roomBuilder
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
