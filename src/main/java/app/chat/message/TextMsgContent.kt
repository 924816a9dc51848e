/*
 * Plain text chat content that can also carry spans and say-hi gift data; it reports a mention
 * when any AT_USER span holds the current user's uid.
 */
package app.chat.message

import com.lanlatix.frame.commonui.text.span.DataBindingSpanType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName
import textspan.AtUserSpan

class TextMsgContent(
    @SerializedName("text") val text: String
) : SpannedMessageContent(MessageType.TEXT), MentionAware {

    @SerializedName("sayHiGifts")
    var sayHiGifts: List<SayHiMessageData>? = null

    override fun isSameAs(other: MessageContent?): Boolean {
        val content = other as? TextMsgContent ?: return false
        // Messages count as the same when text and span count match; null spans count as zero, and
        // the spans themselves are not compared.
        return type == content.type
                && text == content.text
                && (spans?.size ?: 0) == (content.spans?.size ?: 0)
    }

    override fun hasContent(): Boolean = text.isNotEmpty()

    /**
     * Spans that fail the AtUserSpan cast give a null uid and never match.
     */
    override fun mentionsCurrentUser(): Boolean = spansOfType(DataBindingSpanType.AT_USER)
        .find {
            (it as? AtUserSpan)?.uid == ProfileModule.getSelfUid()
        } != null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextMsgContent) return false

        // Equality and hash use only text, so messages with different spans or sayHiGifts still
        // compare equal.
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "TextMsgContent(text='$text', span.size:${spans?.size}) ${super.toString()}"
    }
}
