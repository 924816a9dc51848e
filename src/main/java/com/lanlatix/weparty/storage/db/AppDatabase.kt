/*
 * Declares a Room database whose only data access object is MusicDao.
 */
package com.lanlatix.weparty.storage.db

import androidx.room.RoomDatabase
import app.music.db.MusicDao

abstract class AppDatabase :RoomDatabase(){
    abstract fun musicDao(): MusicDao
}
