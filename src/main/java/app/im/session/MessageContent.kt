package app.im.session

import app.message.model.MessageBody
import com.google.gson.annotations.SerializedName
import com.lanlatix.frame.data.json.getGson

/**
 * One private or group message as the server sends it and the session table stores it: its id,
 * its id in the official 1v1 sequence, the send time (ms), the sender's uid and the raw body (a
 * JSON [MessageBody]). Callers in other packages import it as MessageItem.
 */
data class MessageContent(
    @SerializedName("messageId")
    val messageId: Long = 0L,
    @SerializedName("messageTime")
    val messageTime: Long = 0L,
    @SerializedName("messageBody")
    val messageBody: String? = null,
    @SerializedName("sender")
    val sender: Long = 0L,
    @SerializedName("official1V1MessageId")
    val official1V1MessageId: Long = 0L
) {
    /**
     * The body parsed once; null when it is not a JSON object.
     */
    @Transient
    private var body: MessageBody? = null

    /**
     * Where a message the user sends stands: 0 sent (every message the server holds), 1 sending,
     * 2 failed. Kept on the device only.
     */
    @Transient
    var sendStatus: Int = 0

    val parsedBody: MessageBody?
        get() {
            if (body == null) {
                body = try {
                    getGson().fromJson(messageBody, MessageBody::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            return body
        }
}
