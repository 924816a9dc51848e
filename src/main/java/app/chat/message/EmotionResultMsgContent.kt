/*
 * Carries the outcome of an emotion message (an emotion id, a random value and an emotion type) as
 * gson-serialized content of type EMOTION_RESULT. isSameAs also checks the message type, while
 * equals and hashCode cover the three ints.
 */
package app.chat.message

import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class EmotionResultMsgContent(
    @SerializedName("emotionId") val emotionId: Int,
    @SerializedName("randomValue") val randomValue: Int,
    @SerializedName("emotionType") val emotionType: Int,
) : MessageContent(MessageType.EMOTION_RESULT) {

    override fun isSameAs(other: MessageContent?): Boolean {
        val content = other as? EmotionResultMsgContent ?: return false
        return type == content.type && emotionId == content.emotionId
                && randomValue == content.randomValue
                && emotionType == content.emotionType
    }

    override fun hasContent(): Boolean {
        // Only a positive randomValue counts as content, so 0 or a negative value makes the result
        // empty.
        return randomValue > 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmotionResultMsgContent) return false

        if (emotionId != other.emotionId) return false
        if (randomValue != other.randomValue) return false
        if (emotionType != other.emotionType) return false

        return true
    }

    override fun hashCode(): Int {
        var result = emotionId
        result = 31 * result + randomValue
        result = 31 * result + emotionType
        return result
    }

    override fun toString(): String {
        // Leaves out emotionType and appends the base class's toString.
        return "EmotionResultMsgContent(emotionId='$emotionId',randomValue='$randomValue') " + super.toString()
    }
}
