package app.room.data

import com.google.gson.annotations.SerializedName

/**
 * topContributeUsers is read from "topContributeUsers"; coins and rank are top-level fields, separate
 * from the list entries.
 */
data class RoomRankRes (
    @SerializedName("roomId")
    var roomId: Long,
    @SerializedName("totalCoins")
    var totalCoins: Long,
    @SerializedName("topContributeUsers")
    var topContributeUsers: List<RankInfo>,
    @SerializedName("coins")
    var coins: Long,
    @SerializedName("rank")
    var rank: Int
)
