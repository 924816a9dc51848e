/*
 * Gson data pairing a game id with a numeric Long otherUid.
 */
package norvovo.request

import com.google.gson.annotations.SerializedName

data class InviteOtherReq(
    @SerializedName("gameId")
    val gameId: String,
    @SerializedName("otherUid")
    val otherUid: Long
)
