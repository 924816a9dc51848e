package app.util.hash

import android.database.Cursor

/**
 * Column lookups for Room cursors.
 */
object CursorColumnUtil {
    /**
     * Index of the named column; throws IllegalArgumentException when the cursor has no such
     * column.
     */
    @JvmStatic
    fun getColumnIndexOrThrow(c: Cursor, name: String): Int =
        androidx.room.util.getColumnIndexOrThrow(c, name)

    /**
     * Index of the named column, or -1 when the cursor has no such column.
     */
    @JvmStatic
    fun getColumnIndex(c: Cursor, name: String): Int =
        androidx.room.util.getColumnIndex(c, name)
}
