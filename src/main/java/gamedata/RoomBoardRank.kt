package gamedata

import com.google.gson.annotations.SerializedName

/**
 * A room's place on an activity's rank board (WorldCupApi.getRoomBoardRankInfo); 0 when the room
 * is not ranked.
 */
data class RoomBoardRank(
    @SerializedName("rank")
    private val rank: Int = 0,
) {
    fun rank(): Int = rank
}
