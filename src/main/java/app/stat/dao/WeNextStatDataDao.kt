/*
 * Room DAO for the stat table that inserts rows, reads the oldest ten, lists ids, and deletes rows
 * by ids or all at once.
 */
package app.stat.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface WeNextStatDataDao {
    @Insert
    suspend fun insert(data: WeNextStatData)

    /**
     * Returns the oldest ten rows by ascending id, so callers can drain the table in id order.
     */
    @Query("SELECT * FROM wenext_stat_data ORDER BY id ASC limit 10")
    fun getBatch(): List<WeNextStatData>

    @Query("SELECT id FROM wenext_stat_data")
    suspend fun getAllIds(): List<Long>

    @Query("DELETE FROM wenext_stat_data WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>)

    @Query("DELETE FROM wenext_stat_data")
    suspend fun deleteAll()
}
