/*
 * Gson-mapped notice carrying a room id and its contributed coin total.
 */
package app.room.data

import com.google.gson.annotations.SerializedName

data class RoomContributeNotify (
    @SerializedName("roomId")
    var roomId: Long,
    @SerializedName("contributeCoins")
    var contributeCoins: Long
)
