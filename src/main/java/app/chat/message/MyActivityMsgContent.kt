/*
 * Chat content of type MY_ACTIVITY that wraps one PartyActivityStatusInfo; both sameness and
 * equality rest on that info object's own equality.
 */
package app.chat.message

import com.lanlatix.weparty.module.operation.party.data.PartyActivityStatusInfo
import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class MyActivityMsgContent(
    @SerializedName("activityStatusInfo") val activityStatusInfo: PartyActivityStatusInfo
) : MessageContent(MessageType.MY_ACTIVITY) {

    override fun isSameAs(other: MessageContent?): Boolean {
        val content = other as? MyActivityMsgContent ?: return false
        return type == content.type
                && activityStatusInfo == content.activityStatusInfo
    }

    /**
     * An activityId of 0 marks the content as empty; any other value, negatives included, counts
     * as content.
     */
    override fun hasContent(): Boolean = activityStatusInfo.activityId != 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes; since this class is final, this only rejects null and
        // other types.
        if (javaClass != other?.javaClass) return false

        other as MyActivityMsgContent

        if (activityStatusInfo != other.activityStatusInfo) return false

        return true
    }

    override fun hashCode(): Int {
        return activityStatusInfo.hashCode()
    }

    override fun toString(): String {
        return "MyActivityMsgContent(activityStatusInfo:$activityStatusInfo) ${super.toString()}"
    }
}
