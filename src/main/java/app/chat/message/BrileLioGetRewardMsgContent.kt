/*
 * Chat message content for a guard treasure box reward. It carries the user, the box level and
 * name, and an optional reward list, with Gson reading each field from the JSON key named in its
 * annotation. Two comparisons are kept: isSameAs is loose and equals/hashCode are strict.
 */
package app.chat.message

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

/**
 * 获得守护宝箱奖励消息
 */
class BrileLioGetRewardMsgContent(
    @SerializedName("uid")
    val userId: Long,
    @SerializedName("userName")
    val userName: String,
    @SerializedName("boxLevel")
    val boxLevel: Int,
    @SerializedName("boxName")
    val boxName: String,
    // 奖励列表
    @SerializedName("rewardList")
    val rewardList: ArrayList<RewardDetailData>?,
) : SpannedMessageContent(MessageType.GUARD_TREASURE_REWARD) {

    /**
     * Looser than equals. userName is ignored, and reward lists are compared only by size, so
     * lists of 3 and 3 different rewards match. Two null lists match because null == null, but a
     * null list and an empty list do not, since null is not 0.
     */
    override fun isSameAs(other: MessageContent?): Boolean {
        return if (other !is BrileLioGetRewardMsgContent) {
            false
        } else {
            userId == other.userId &&
                    boxLevel == other.boxLevel &&
                    boxName == other.boxName &&
                    rewardList?.size == other.rewardList?.size
        }
    }

    /**
     * Always reports content, even when rewardList is null or empty.
     */
    override fun hasContent(): Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrileLioGetRewardMsgContent) return false

        if (userId != other.userId) return false
        if (userName != other.userName) return false
        if (boxLevel != other.boxLevel) return false
        if (boxName != other.boxName) return false
        // ArrayList.equals compares the lists element by element in order, using
        // RewardDetailData's equals, and two nulls are equal.
        if (rewardList != other.rewardList) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so objects that are equal get equal hashes.
        var result = userId.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + boxLevel
        result = 31 * result + boxName.hashCode()
        // A null list adds 0, so it hashes the same way an absent list compares.
        result = 31 * result + (rewardList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "BrileLioGetRewardMsgContent " + super.toString()
}
