/*
 * Carries a roulette chat line with its text, a name and a coin count; name and coins default to
 * "" and 0 when left out of the constructor.
 */
package app.chat.message

import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

data class RouletteMsgContent(
    @SerializedName("text")
    val text: String,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("coins")
    val coins: Int = 0
): MessageContent(MessageType.ROULETTE) {
    override fun isSameAs(other: MessageContent?): Boolean {
        if (other !is RouletteMsgContent) {
            return false
        }
        // The type is compared inside the same expression as the fields, so a mismatch in any of
        // them returns false.
        return type == other.type && text == other.text && name == other.name && coins == other.coins
    }

    override fun hasContent(): Boolean = text.isNotEmpty()

    override fun toString(): String {
        return "RouletteMsgContent(text:$text, name:$name, coins:$coins) ${super.toString()}"
    }
}
