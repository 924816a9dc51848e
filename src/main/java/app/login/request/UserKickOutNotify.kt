/*
 * Holds roomId, kickUid and a numeric kickReason from JSON; kickUid and kickReason are marked
 * Must.
 */
package app.login.request

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class UserKickOutNotify(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("kickUid")
    @Must
    val kickUid: Long,
    @SerializedName("kickReason")
    @Must
    val kickReason: Long
)
