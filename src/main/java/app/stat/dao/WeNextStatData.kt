package app.stat.dao

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One queued statistics record; ids grow with each insert, so id order is insertion order.
 */
@Entity(tableName = "wenext_stat_data")
data class WeNextStatData(
    @PrimaryKey(autoGenerate = true) val id: Long,
    val data: String,
)
