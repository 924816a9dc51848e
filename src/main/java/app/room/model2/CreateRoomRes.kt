/*
 * Response giving the created room's id, read from JSON roomId.
 */
package app.room.model2

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class CreateRoomRes(
    @SerializedName("roomId")
    @Must
    val roomId: Long
)
