/*
 * Carries a match id and a female flag, serialized under the matchFemaleOrMale key; toString
 * labels the object ChatMatchReq.
 */
package app.chat.match

import com.google.gson.annotations.SerializedName

data class ChatMatchRequest(
    @SerializedName("matchId")
    val matchId: Long,
    @SerializedName("matchFemaleOrMale")
    val female: Boolean
) {
    override fun toString(): String {
        return "ChatMatchReq(matchId=" + matchId + ", female=" + female + ")"
    }
}
