/*
 * One gift delivery to a single recipient, as built by toSendGiftItems, with value equality over
 * room, sender, recipient, gift name, icon, count and timestamp.
 */
package com.lanlatix.weparty.module.gift.data

class SendGiftItem(
    val roomId: Long,
    val fromUid: Long,
    val toUid: Long,
    val giftName: String,
    val iconUrl: String,
    val count: Int,
    val ts: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendGiftItem) return false

        // All seven fields take part, so items that differ only in ts stay distinct.
        if (roomId != other.roomId) return false
        if (fromUid != other.fromUid) return false
        if (toUid != other.toUid) return false
        if (giftName != other.giftName) return false
        if (iconUrl != other.iconUrl) return false
        if (count != other.count) return false
        if (ts != other.ts) return false

        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + fromUid.hashCode()
        result = 31 * result + toUid.hashCode()
        result = 31 * result + giftName.hashCode()
        result = 31 * result + iconUrl.hashCode()
        // The Int count is added as is, while the Long and String fields go in through hashCode().
        result = 31 * result + count
        result = 31 * result + ts.hashCode()
        return result
    }

    override fun toString(): String {
        // The string lists every field in constructor order.
        return "SendGiftItem(roomId=$roomId, fromUid=$fromUid, toUid=$toUid, giftName=$giftName, iconUrl=$iconUrl, count=$count, ts=$ts)"
    }
}
