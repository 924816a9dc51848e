/*
 * Abstract base for chat message contents, each tagged with a MessageType; Gson handles it through
 * ContentParser, and subclasses define isSameAs and hasContent.
 */
package app.chat.message

import com.lanlatix.weparty.room.chat.data.ContentParser
import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

@JsonAdapter(ContentParser::class)
abstract class MessageContent(
    @SerializedName("type") val type: MessageType
) {

    abstract fun isSameAs(other: MessageContent?): Boolean

    abstract fun hasContent(): Boolean

    override fun toString(): String {
        return "Content(type=$type)"
    }

}
