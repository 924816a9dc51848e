package app.im.session

import com.lanlatix.weparty.module.message.data.CommonMessageType

class SessionListCommonMessage(
    val messageType: CommonMessageType
) : DiffableItem() {
    var giftCount: Int = 0
    var officialCount: Int = 0
    var lastOfficialMsgTime: Long = 0L
    var officialRewardCount: Int = 0
    var lastOfficialRewardMsgTime: Long = 0L

    override fun isSameItem(newItem: DiffableItem): Boolean {
        return newItem is SessionListCommonMessage
    }

    override fun isContentSame(newItem: DiffableItem): Boolean {
        val item = newItem as? SessionListCommonMessage ?: return false
        return giftCount == item.giftCount
                && messageType == item.messageType
                && officialCount == item.officialCount
                && lastOfficialMsgTime == item.lastOfficialMsgTime
                && officialRewardCount == item.officialRewardCount
                && lastOfficialRewardMsgTime == item.lastOfficialRewardMsgTime
    }

    override fun toString(): String {
        return "SessionListCommonMessage(messageType=$messageType, " +
                "giftCount=$giftCount, " +
                "officialCount=$officialCount, " +
                "lastOfficialMsgTime=$lastOfficialMsgTime, " +
                "officialRewardCount=$officialRewardCount, " +
                "lastOfficialRewardMsgTime=$lastOfficialRewardMsgTime)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionListCommonMessage) return false

        if (messageType != other.messageType) return false
        if (giftCount != other.giftCount) return false
        if (officialCount != other.officialCount) return false
        if (lastOfficialMsgTime != other.lastOfficialMsgTime) return false
        if (officialRewardCount != other.officialRewardCount) return false
        if (lastOfficialRewardMsgTime != other.lastOfficialRewardMsgTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = messageType.hashCode()
        result = 31 * result + giftCount
        result = 31 * result + officialCount
        result = 31 * result + lastOfficialMsgTime.hashCode()
        result = 31 * result + officialRewardCount
        result = 31 * result + lastOfficialRewardMsgTime.hashCode()
        return result
    }
}
