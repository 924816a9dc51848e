/*
 * Gson-mapped board settings, where range and type default to 2 and 3 when built in Kotlin.
 */
package app.room.data

import com.google.gson.annotations.SerializedName

data class BoardInfo (
    @SerializedName("range")
    val range: Int = 2,

    @SerializedName("type")
    val type: Int = 3,

    @SerializedName("time")
    val time: Int,

    @SerializedName("roomId")
    val roomId: Long
)
