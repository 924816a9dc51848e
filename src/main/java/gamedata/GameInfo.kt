package gamedata

import com.google.gson.annotations.SerializedName

/**
 * A world-cup match the room's quiz banner offers (WorldCupApi.getGameInfo): the flags of its two
 * teams.
 */
data class GameInfo(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("flagUrl")
    val flagUrl: String = "",
    @SerializedName("altFlagUrl")
    val altFlagUrl: String = "",
)
