/*
 * Gson data with a game id and String otherId, the same fields as RejectPkReq.
 */
package norvovo.request

import com.google.gson.annotations.SerializedName

data class StartPkReq(
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("otherId")
    val otherId: String
)
