/*
 * Declares the Room operations on note_name_table: read every row for one my_uid, delete one row
 * by note_name_id, and insert a row.
 */
package app.note.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import notes.entity.NoteName

@Dao
interface NoteNameDao {
    @Query("SELECT * FROM note_name_table where my_uid = :myUid")
    fun getNoteNames(myUid: Long): ArrayList<NoteName>

    @Query("DELETE FROM note_name_table where note_name_id = :noteNameId")
    fun deleteNoteName(noteNameId: String)

    /**
     * With REPLACE, an insert that conflicts with an existing row overwrites that row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNoteName(noteName: NoteName)
}
