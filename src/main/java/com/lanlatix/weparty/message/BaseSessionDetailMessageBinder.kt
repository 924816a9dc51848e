package com.lanlatix.weparty.message

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.im.session.MessageContent
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.module.emotion.data.EmotionInfo
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * Base of the message rows of a private chat (SessionDetailActivity): the row asks the page,
 * through [onAvatarClickListener], for what it can't hold itself (users, emotions, bubbles, the
 * row before it) and hands it the taps on a message.
 */
abstract class BaseSessionDetailMessageBinder<VH : RecyclerView.ViewHolder> : ItemViewBinder<MessageContent, VH>() {

    /** What a chat page does for its message rows. */
    interface OnMessageOperationCallback {
        fun showInviteFriendJoinFamily(familyId: Long)

        fun goFamilyHome(familyId: Long, inviteUid: Long)

        /** The row before [position], whose time decides whether this row shows its own. */
        fun getPreviousItem(position: Int): MessageContent?

        fun getMsgItemUserInfo(uid: Long, callback: (UserInfo) -> Unit)

        fun getEmotionRes(emotionId: Int, callback: (EmotionInfo?) -> Unit)

        fun clickJoinBtn(familyId: Long, inviteUid: Long)

        /** A tap (or long press) on a message's bubble: the page shows its operations. */
        fun onMessageBubbleClick(v: View, item: MessageContent)

        /** The url of the chat bubble [userId] wears ("" for the plain one). */
        fun getMsgBubbleUrl(userId: Long, call: (String) -> Unit)

        fun removeMessage(item: MessageContent)
    }

    var onAvatarClickListener: OnMessageOperationCallback? = null

    /** The page the rows are shown in (links and bubbles need it). */
    val hostActivity: FragmentActivity?
        get() = onAvatarClickListener as? FragmentActivity

    /** Shows the message time only when over an hour has passed since the row before. */
    @JvmName("bindTimeLineOf") // BaseMessageAdapter has bindTimeLine(TextView, Long, Int) too
    fun TextView.bindTimeLine(time: Long, position: Int) {
        val previous = onAvatarClickListener?.getPreviousItem(position)
        if (previous == null || time - previous.messageTime > 3_600_000L) {
            visibility = View.VISIBLE
            text = MessageUtils.formatMessageTime(time)
        } else {
            visibility = View.GONE
        }
    }
}
