/*
 * Gson model of call-match settings: timeout and query interval in seconds, remaining match count,
 * paid-match coin price, and whether the entrance shows.
 */
package app.call.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class CallMatchConfig(
        @Must
        @SerializedName("matchTimeutSeconds") val timeoutS: Long,
        @Must
        @SerializedName("matchQueryInterval") val queryIntervalS: Long,
        @Must
        @SerializedName("matchChance") val remainTimes: Int,
        @Must
        @SerializedName("paidMatchCoinPrice") val coinPrice: Int,
        @Must
        @SerializedName("entranceVisible") private val entranceVisible: Boolean
) {
    /**
     * Read-only accessor; the field itself stays private.
     */
    fun isEntranceVisible() = entranceVisible
}
