/*
 * Carries one anchor message bound to JSON keys; messageTime is the only property without @Must.
 */
package app.message.model2

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class AnchorMessage(
    @SerializedName("messageId")
    @Must
    val messageId: Long,
    @SerializedName("messageType")
    @Must
    val messageType: Int,
    @SerializedName("templateMessage")
    @Must
    val templateMessage: Int,
    @SerializedName("messageBody")
    @Must
    val messageBody: String,
    @SerializedName("messageTime")
    val messageTime: Long,
)
