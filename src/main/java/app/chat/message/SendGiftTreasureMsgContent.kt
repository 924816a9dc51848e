/*
 * Wraps the info for a displayed gift treasure packet and uses the packet id both for matching and
 * for deciding whether there is anything to show.
 */
package app.chat.message

import com.lanlatix.weparty.module.gift.data.TreasurePackageInfo
import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

data class SendGiftTreasureMsgContent(
    @SerializedName("packageInfo")
    val packageInfo: TreasurePackageInfo,
) : MessageContent(MessageType.GIFT_TREASURE_SHOW) {

    override fun isSameAs(other: MessageContent?): Boolean {
        if (other !is SendGiftTreasureMsgContent) {
            return false
        }
        // Only the packet id is compared, and there is no separate type check, so any two messages
        // of this class with the same id match.
        return packageInfo.packetId == other.packageInfo.packetId
    }

    /**
     * A message with an empty packet id counts as having no content.
     */
    override fun hasContent(): Boolean = packageInfo.packetId.isNotEmpty()

    override fun toString(): String {
        return "SendGiftTreasureMsgContent(notify='$packageInfo') ${super.toString()}"
    }
}
