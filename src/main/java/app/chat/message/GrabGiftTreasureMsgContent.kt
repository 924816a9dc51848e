/*
 * Wraps a treasure-packet grab record together with the sender's and grabber's room info. Two
 * messages match when they have the same packet and grabber, and a message counts as content only
 * once it has a grabber uid. It also reports whether the message mentions the current account.
 */
package app.chat.message

import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.gift.data.PackageGrabRecord
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

data class GrabGiftTreasureMsgContent(
    @SerializedName("grabRecord")
    val record: PackageGrabRecord,
    @SerializedName("senderUserInfo")
    val senderUserInfo: RoomUserInfo?,
    @SerializedName("graberUserInfo")
    val graberUserInfo: RoomUserInfo?,
) : MessageContent(MessageType.GRAB_GIFT_TREASURE), MentionAware {
    override fun isSameAs(other: MessageContent?): Boolean {
        if (other !is GrabGiftTreasureMsgContent || type != other.type) {
            return false
        }
        return record.packetId == other.record.packetId && record.grabUid == other.record.grabUid
    }

    override fun hasContent(): Boolean = record.grabUid != 0L

    override fun mentionsCurrentUser(): Boolean {
        // This is true only when the current account sent the packet and someone else grabbed it.
        // For example, with sender 5, account 5 and grabber 9 it returns true; with grabber 5 it
        // returns false.
        if (senderUserInfo?.userInfo?.uid == AccountModule.uid && record.grabUid != AccountModule.uid) {
            return true
        }
        return false
    }

    override fun toString(): String {
        return "GrabGiftTreasureMsgContent(record='$record') ${super.toString()}"
    }
}
