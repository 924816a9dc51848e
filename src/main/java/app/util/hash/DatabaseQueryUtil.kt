package app.util.hash

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Runs a query on a Room database without copying the cursor and without cancellation.
 */
object DatabaseQueryUtil {
    @JvmStatic
    fun query(db: RoomDatabase, query: SupportSQLiteQuery): Cursor =
        androidx.room.util.query(db, query, false, null)
}
