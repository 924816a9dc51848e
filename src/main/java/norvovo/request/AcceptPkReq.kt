/*
 * Gson data carrying a game id and an optional list of BetInfo entries under the keys shown.
 */
package norvovo.request

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import bettingdata.BetInfo

data class AcceptPkReq(
    @SerializedName("gameId")
    val gameId: String,
    @GsonNullable
    @SerializedName("packageInfos")
    val packageInfos: List<BetInfo>?
)
