/*
 * Holds the chat-match settings that Gson fills from JSON keys that differ from the property
 * names, for example matchChance filling remainTimes.
 */
package app.chat.match

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class ChatMatchConfig(
    @SerializedName("matchTimeutSeconds")
    @Must
    val timeoutS: Long,
    @SerializedName("matchQueryInterval")
    @Must
    val queryIntervalS: Long,
    @SerializedName("matchChance")
    @Must
    val remainTimes: Int,
    @SerializedName("entranceVisible")
    @Must
    val entranceVisible: Boolean
)
