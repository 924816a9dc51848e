/*
 * Chat message content for an image, given by URL and pixel width and height. Gson fills it from
 * the keys named in the annotations, and isSameAs and equals compare the same three fields.
 */
package app.chat.message

import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class ChatImageMsgContent(
    @SerializedName("imageUrl")
    val imageUrl: String,
    @SerializedName("imageWidth")
    val imageWidth: Int,
    @SerializedName("imageHeight")
    val imageHeight: Int,
) : MessageContent(MessageType.IMAGE) {

    override fun isSameAs(other: MessageContent?): Boolean {
        // Checks type as well as URL and both dimensions, so this is as strict as equals.
        return other is ChatImageMsgContent && type == other.type &&
                imageUrl == other.imageUrl &&
                imageWidth == other.imageWidth &&
                imageHeight == other.imageHeight
    }

    override fun hasContent(): Boolean {
        // Only the URL decides this. An image with a URL but 0x0 dimensions still counts as
        // content, and an empty URL counts as none.
        return imageUrl.isNotEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatImageMsgContent) return false

        if (imageUrl != other.imageUrl) return false
        if (imageWidth != other.imageWidth) return false
        if (imageHeight != other.imageHeight) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same three fields equals compares, so the equals/hashCode contract holds.
        var result = imageUrl.hashCode()
        result = 31 * result + imageWidth
        result = 31 * result + imageHeight
        return result
    }

    override fun toString(): String {
        return "ChatImageMsgContent(text:$imageUrl, imageWidth:$imageWidth, imageHeight:$imageHeight) ${super.toString()}"
    }
}
