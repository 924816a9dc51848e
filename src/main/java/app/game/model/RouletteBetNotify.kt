package app.game.model

import com.google.gson.annotations.SerializedName

/**
 * Roulette bet push: a player joined the round (isNew) or raised their bet in a room.
 */
data class RouletteBetNotify(
    @SerializedName("seqId")
    val seqId: Long = 0L,
    @SerializedName("roomid")
    val roomId: Long = 0L,
    @SerializedName("uid")
    val uid: Long = 0L,
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("coins")
    val coins: Int = 0,
    /** true when this bet made the user a new player of the round */
    @SerializedName("isNew")
    val isNew: Boolean = false
)
