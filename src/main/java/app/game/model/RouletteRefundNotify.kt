/*
 * Roulette refund push. The JSON key is lowercase "roomid", and any missing field falls back to
 * zero.
 */
package app.game.model

import com.google.gson.annotations.SerializedName

data class RouletteRefundNotify(
    @SerializedName("seqId")
    private val seqId: Long = 0L,
    @SerializedName("roomid")
    val roomId: Long = 0L,
    @SerializedName("coins")
    val coins: Int = 0,
    @SerializedName("uid")
    private val uid: Long = 0L
)
