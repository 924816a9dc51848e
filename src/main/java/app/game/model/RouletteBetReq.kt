package app.game.model

import com.google.gson.annotations.SerializedName

/**
 * A roulette bet of [coins] in the room [roomId]; seqId is the current time in milliseconds.
 */
data class RouletteBetReq(
    @SerializedName("seqId")
    val seqId: Long,
    @SerializedName("coins")
    val coins: Int,
    @SerializedName("roomid")
    val roomId: Long
) {
    constructor(coins: Int, roomId: Long) : this(System.currentTimeMillis(), coins, roomId)
}
