/*
 * Reward chat content holding one text string from JSON; sameness, equality and hash all depend on
 * text alone.
 */
package app.chat.message

import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * Instances come only from Gson, which calls this constructor and then fills in the fields.
 */
class RewardMsgContent protected constructor() : MessageContent(MessageType.REWARD) {

    /**
     * Because it is lateinit, hasContent, isSameAs, equals, hashCode and toString throw
     * UninitializedPropertyAccessException if they run before the field is filled.
     */
    @SerializedName("text")
    private lateinit var text: String

    override fun isSameAs(other: MessageContent?): Boolean {
        val content = other as? RewardMsgContent ?: return false
        return type == content.type && text == content.text
    }

    /**
     * An empty string counts as no content.
     */
    override fun hasContent(): Boolean = text.isNotEmpty()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardMsgContent) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }

    override fun toString(): String {
        return "RewardMsgContent(text='$text') ${super.toString()}"
    }
}
