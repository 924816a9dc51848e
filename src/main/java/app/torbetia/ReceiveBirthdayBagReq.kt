/*
 * Only messageId has to be passed in. Gson writes messageType under the lowercase key messagetype,
 * defaulting to 12, and replyCode defaults to 1.
 */
package app.torbetia

import com.google.gson.annotations.SerializedName

data class ReceiveBirthdayBagReq(
    @SerializedName("messageId")
    private val messageId: Long,
    @SerializedName("messagetype")
    private val messageType: Int = 12,
    @SerializedName("replyCode")
    private val replyCode: Int = 1
)
