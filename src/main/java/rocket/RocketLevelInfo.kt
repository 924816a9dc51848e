package rocket

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData

/**
 * One level of the room's rocket: the coins that reach it, its rewards (by rank) and the
 * limited-time gifts it unlocks.
 */
data class RocketLevelInfo(
    @SerializedName("level") val level: Int = 0,
    @SerializedName("coins") val coins: Long = 0L,
    @GsonNullable
    @SerializedName("rewards") val rewards: Map<Int, List<RewardDetailData>>? = null,
    @GsonNullable
    @SerializedName("limitTimeGifts") val limitTimeGifts: List<RoomLimitTimeGiftData>? = null
)
