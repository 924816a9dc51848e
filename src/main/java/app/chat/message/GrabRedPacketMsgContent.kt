/*
 * Holds the content of a red packet grab notice, naming the sender and the grabber by uid. Each
 * may also carry room user info, which gson may leave null. isSameAs matches on type and the two
 * uids only, while equals and hashCode also compare both user info objects. So two notices for the
 * same grab with differing profiles count as the same message but are not equal.
 */
package app.chat.message

import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 抢红包通知
 */
class GrabRedPacketMsgContent(
    @SerializedName("senderUid") val senderUid: Long,
    @SerializedName("grabUid") val grabUid: Long,
    @GsonNullable
    @SerializedName("graberUserInfo") val graberUserInfo: RoomUserInfo?,
    @GsonNullable
    @SerializedName("senderUserInfo") val senderUserInfo: RoomUserInfo?
) : MessageContent(MessageType.GRAB_RED_PACKET_RESULT) {

    override fun isSameAs(other: MessageContent?): Boolean {
        val content = other as? GrabRedPacketMsgContent ?: return false
        return type == content.type && senderUid == content.senderUid && grabUid == content.grabUid
    }

    override fun hasContent(): Boolean {
        // Both uids must be non-zero, so a field left at 0 makes the notice empty.
        return senderUid != 0L && grabUid != 0L
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GrabRedPacketMsgContent) return false

        if (senderUid != other.senderUid) return false
        if (grabUid != other.grabUid) return false
        if (graberUserInfo != other.graberUserInfo) return false
        if (senderUserInfo != other.senderUserInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = senderUid.hashCode()
        result = 31 * result + grabUid.hashCode()
        // A null user info hashes as 0, which fits equals treating two nulls as equal.
        result = 31 * result + (graberUserInfo?.hashCode() ?: 0)
        result = 31 * result + (senderUserInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Leaves out both user info objects.
        return "GrabRedPacketMsgContent(senderUid='$senderUid', grabUid:'$grabUid') " + super.toString()
    }

}
