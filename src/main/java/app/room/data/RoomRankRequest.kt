/*
 * Request for a room's ranking board, with board settings, an optional date string, and whether it
 * is pulled on entering the room.
 */
package app.room.data

import com.google.gson.annotations.SerializedName

data class RoomRankRequest (
    @SerializedName("boardInfo")
    val boardInfo: BoardInfo,
    @SerializedName("boardDate")
    val boardDate: String?,
    @SerializedName("pullWhieEnterRoom")
    val pullWhileEnterRoom: Boolean
) {
    override fun toString(): String =
        "RoomRankReq(boardInfo=$boardInfo, boardDate=$boardDate, pullWhileEnterRoom=$pullWhileEnterRoom)"
}
