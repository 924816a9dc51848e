/*
 * Gson-serialised request carrying the room ID and a duration value.
 */
package app.room.pk2

import com.google.gson.annotations.SerializedName

data class StartMicBelteRexReq(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("duration")
    val duration: Long
)
