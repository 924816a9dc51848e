/*
 * Gson model for a match outcome, holding the match id, the matched user's uid and a phase number.
 */
package app.chat.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class ChatMatchResult(
    @SerializedName("matchId")
    @Must
    val matchId: Long,
    @SerializedName("matchedUid")
    @Must
    val matchedUid: Long,
    @SerializedName("matchedPhase")
    val matchedPhase: Int
)
