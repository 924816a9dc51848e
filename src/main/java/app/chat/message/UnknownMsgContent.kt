package app.chat.message

import com.lanlatix.weparty.room.chat.data.MessageType

/**
 * Fallback for unrecognised message types.
 */
class UnknownMsgContent : MessageContent(MessageType.UNKNOWN) {
    /**
     * True for any other message of this kind, so any two messages of this kind match.
     */
    override fun isSameAs(other: MessageContent?): Boolean {
        return other is UnknownMsgContent
    }

    /**
     * Always false, so this message counts as empty.
     */
    override fun hasContent(): Boolean {
        return false
    }

    override fun toString(): String {
        return "UnknownMsgContent() ${super.toString()}"
    }
}
