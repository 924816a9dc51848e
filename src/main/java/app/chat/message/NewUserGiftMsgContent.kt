/*
 * Holds new-user gift content: a receiver and an optional list of rewards. As MentionAware, it
 * reports a mention when the receiver's uid equals ProfileModule.getSelfUid().
 */
package app.chat.message

import com.lanlatix.weparty.module.operation.activity.RewardDetailData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.chat.data.MessageType
import com.google.gson.annotations.SerializedName

class NewUserGiftMsgContent(
    @SerializedName("receiver") val receiver: UserInfo,
    @SerializedName("giftList") val giftList: List<RewardDetailData>?
) : MessageContent(MessageType.NEW_USER_GIFT),
    MentionAware {

    override fun isSameAs(other: MessageContent?): Boolean {
        val content = other as? NewUserGiftMsgContent ?: return false
        // isSameAs compares only the gift list sizes, treating null as 0. So two lists of the same
        // length with different rewards still match, whereas equals compares the lists themselves.
        return type == content.type && receiver == content.receiver && (giftList?.size ?: 0) == (content.giftList?.size ?: 0)
    }

    override fun hasContent(): Boolean {
        // A receiver uid of 0 or below marks the content empty.
        return receiver.uid > 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewUserGiftMsgContent) return false
        if (receiver != other.receiver) return false
        if (giftList != other.giftList) return false
        return true
    }

    override fun hashCode(): Int {
        var result = receiver.hashCode()
        result = 31 * result + (giftList?.hashCode() ?: 0)
        return result
    }

    override fun mentionsCurrentUser(): Boolean {
        return receiver.uid == ProfileModule.getSelfUid()
    }

    override fun toString(): String {
        // Prints the whole receiver under the receiverUid label, and null for the size when there
        // is no list. The base toString is not appended.
        return "NewUserGiftMsgContent(receiverUid:$receiver, giftList.size:${giftList?.size})"
    }
}
