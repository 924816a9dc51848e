/*
 * Gson data holding only a game id, under JSON key gameId.
 */
package norvovo.request

import com.google.gson.annotations.SerializedName

data class CancelPkReq(
    @SerializedName("gameId")
    val gameId: String,
)
