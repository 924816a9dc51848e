/*
 * Gson data with a game id and a String otherId.
 */
package norvovo.request

import com.google.gson.annotations.SerializedName

data class RejectPkReq(
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("otherId")
    val otherId: String,
)
