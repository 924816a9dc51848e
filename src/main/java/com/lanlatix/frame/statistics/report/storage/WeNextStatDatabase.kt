/*
 * Room database whose single data-access object comes from getStatDao.
 */
package com.lanlatix.frame.statistics.report.storage

import androidx.room.RoomDatabase
import app.stat.dao.WeNextStatDataDao

abstract class WeNextStatDatabase : RoomDatabase() {

    abstract fun getStatDao(): WeNextStatDataDao
}
