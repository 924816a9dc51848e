package app.game.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.weparty.module.game.data.MicBelteRexResult

/**
 * A room's mic charm PK: its id, whether it is running, the diamonds each seated user has
 * received in it and, once it ended, its ranking.
 */
data class MicBelteRexInfo(
    @SerializedName("pkGameId") val pkGameId: String = "",
    @SerializedName("roomId") val roomId: Long = 0L,
    @SerializedName("inProgress") val inProgress: Boolean = false,
    @GsonNullable
    @SerializedName("contributions") val contributions: Map<Long, Long>? = null,
    @GsonNullable
    @SerializedName("results") val results: List<MicBelteRexResult>? = null
)
