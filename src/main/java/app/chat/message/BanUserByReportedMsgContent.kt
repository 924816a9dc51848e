/*
 * Carries the chat payload for a user banned after being reported, filled from the JSON names in
 * the annotations; it counts as content only with a positive uid.
 */
package app.chat.message

import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

data class BanUserByReportedMsgContent(
    @SerializedName("banUid")
    val banUid: Long,
    @SerializedName("banUserName")
    val banUserName: String?,
    @SerializedName("banReason")
    val banReason: String?
) : MessageContent(MessageType.BAN_USER_BY_REPORTED) {

    override fun isSameAs(other: MessageContent?): Boolean {
        if (other !is BanUserByReportedMsgContent || type != other.type) {
            return false
        }
        // banReason is left out, so two messages for the same uid and name match even when their
        // reasons differ.
        return banUid == other.banUid && banUserName == other.banUserName
    }

    override fun hasContent(): Boolean {
        return banUid > 0
    }

    override fun toString(): String {
        return "BanUserByReportedMsgContent(banUid:$banUid, reason:$banReason)"
    }
}
