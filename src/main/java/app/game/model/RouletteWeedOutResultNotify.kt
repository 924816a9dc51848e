/*
 * Roulette weed-out push. The generated equals, hashCode and toString include the private avatar,
 * name and coins fields. Only seqId has a default value.
 */
package app.game.model

import com.google.gson.annotations.SerializedName

data class RouletteWeedOutResultNotify(
    @SerializedName("seqId")
    private val seqId: Long = 0L,
    @SerializedName("type")
    val type: Int,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("avatar")
    private val avatar: String,
    @SerializedName("name")
    private val name: String,
    @SerializedName("coins")
    private val coins: Int,
)
