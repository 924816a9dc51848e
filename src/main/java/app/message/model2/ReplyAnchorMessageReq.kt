/*
 * Builds a reply to an anchor message from its id, type and reply code; private properties let
 * callers create it but not read fields back.
 */
package app.message.model2

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class ReplyAnchorMessageReq(
    @SerializedName("messageId")
    @Must
    private val messageId: Long,
    @SerializedName("messagetype")
    @Must
    private val messageType: Int,
    @SerializedName("replyCode")
    @Must
    private val replyCode: Int,
)
