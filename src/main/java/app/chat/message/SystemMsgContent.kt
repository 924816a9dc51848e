/*
 * Chat message content for a system text line, built on SpannedMessageContent. The text string is
 * the only field, and it alone drives content checks, comparison and hashing.
 */
package app.chat.message

import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class SystemMsgContent(@SerializedName("text") val text: String) : SpannedMessageContent(MessageType.SYSTEM) {
    override fun isSameAs(other: MessageContent?): Boolean {
        // Same text and same type counts as the same message.
        return other is SystemMsgContent && type == other.type && text == other.text
    }

    override fun hasContent(): Boolean {
        // Only an empty string means no content. Whitespace-only text still counts as content.
        return text.isNotEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SystemMsgContent) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes only text, matching equals, which compares only text.
        return text.hashCode()
    }

    override fun toString(): String {
        return "SystemMsgContent(text='$text') ${super.toString()}"
    }
}
