/*
 * Holds one roulette player's avatar, coins, name and uid mapped from JSON, plus a mutable loss
 * flag and a seat index that has no @SerializedName.
 */
package app.game.model

import com.google.gson.annotations.SerializedName

data class RoulettePlayerInfo(
    @SerializedName("avatar")
    val avatar: String,
    @SerializedName("coins")
    val coins: Int,
    /**玩家是否输了 */
    @SerializedName("isLoser")
    var isLoser: Boolean,
    @SerializedName("name")
    val name: String,
    @SerializedName("uid")
    val uid: Long,
    /** 座位索引 */
    var seatIndex: Int = 0
) {

    /**标记为输家 */
    fun markAsLoser() {
        // Only sets the flag; clearing it again takes a direct assignment to isLoser.
        this.isLoser = true
    }

    /**
     * Prints only uid and the loss flag rather than every field.
     */
    override fun toString(): String {
        return "RoulettePlayerInfo(uid:${uid},isLoser:${isLoser})"
    }
}
