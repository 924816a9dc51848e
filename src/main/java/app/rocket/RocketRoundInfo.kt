package app.rocket

import com.google.gson.annotations.SerializedName

/**
 * A room's rocket round: the round being played, how many rounds a day has, the seconds until the
 * next round starts (0: it runs now) and whether the round guide should show.
 */
data class RocketRoundInfo(
    @SerializedName("currRoundNum")
    val currRoundNum: Int = 0,
    @SerializedName("totalRoundNum")
    val totalRoundNum: Int = 0,
    @SerializedName("nextRoundStartSec")
    val nextRoundStartSec: Int = 0,
    @SerializedName("needShowGuide")
    val needShowGuide: Boolean = false
)
