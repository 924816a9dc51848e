package app.game.model

import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.game.data.RouletteConfigInfo
import com.lanlatix.weparty.module.game.data.RouletteWinnerResultNotify

/**
 * A room's roulette round as the server answers it (solnoto/getSolnoToInfo): whether the room shows
 * the game, its players, the bonus pool, the seconds left in the current stage, and the player
 * weeded out last. leftTime and curWeedOutPlayer are corrected in place by the round's own
 * follow-up queries and pushes.
 */
data class RouletteGameInfo(
    @SerializedName("isShow")
    var isShow: Boolean = false,
    @SerializedName("inProgress")
    var inProgress: Boolean = false,
    @SerializedName("allowedBet")
    val allowedBet: Boolean = false,
    @SerializedName("leftTime")
    var leftTime: Int = 0,
    @SerializedName("playerCount")
    val playerCount: Int = 0,
    @SerializedName("bonusPool")
    var bonusPool: Long = 0L,
    @SerializedName("winRate")
    var winRate: Int = 0,
    @SerializedName("playerInfoList")
    val playerInfoList: MutableList<RoulettePlayerInfo> = mutableListOf(),
    @SerializedName("curWeedOutPlayer")
    var curWeedOutPlayer: RoulettePlayerInfo? = null,
    @SerializedName("finalWinnerResultNotify")
    var finalWinnerResultNotify: RouletteWinnerResultNotify? = null,
    @SerializedName("configInfo")
    val configInfo: RouletteConfigInfo? = null
) {
    /** The round left its join stage: players are being weeded out. */
    fun markInProgress() {
        inProgress = true
    }
}
