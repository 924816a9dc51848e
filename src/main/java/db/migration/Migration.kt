/*
 * Base class for a schema step that migrate applies to a FrameworkSQLiteDatabase, taking it from
 * startVersion to endVersion.
 */
package db.migration

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

abstract class Migration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {

    abstract fun migrate(database: FrameworkSQLiteDatabase)

}
