package app.rocket

import com.google.gson.annotations.SerializedName

/**
 * Push sent when a room's rocket launches and its rewards are issued: the room, the round and the
 * level that was reached.
 */
data class RocketRewardIssueNotify(
    @SerializedName("roomid")
    val roomId: Long = 0L,
    @SerializedName("roundNum")
    val roundNum: Int = 0,
    @SerializedName("level")
    val level: Int = 0
)
