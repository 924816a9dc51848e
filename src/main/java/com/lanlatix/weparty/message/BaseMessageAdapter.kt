/*
 * Shared binding helpers for chat-message rows: the sender avatar, the send-status indicator and
 * the time divider. Each helper reaches the hosting page through activity, cast to
 * MessageActionListener, and falls back to onAvatarClickListener when no activity is set. Data
 * arrives through callbacks, so views change only when the host answers.
 */
package com.lanlatix.weparty.message

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.BaseActivity
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.im.session.MessageContent
import resource.ResourceUtils

abstract class BaseMessageAdapter<VH : RecyclerView.ViewHolder> : BaseSessionDetailMessageBinder<VH>() {

    /**
     * The hosting activity must implement this, since every helper casts activity to it, and that
     * cast throws if it does not.
     */
    interface MessageActionListener {
        fun onMessageBubbleClick(view: View, message: MessageContent)

        fun onResendMessage(message: MessageContent)

        fun loadUserInfo(uid: Long, callback: (UserInfo) -> Unit)

        fun observeMessage(index: Int, callback: (MessageContent?) -> Unit)

        fun getMessageAt(index: Int): MessageContent?

        fun getMsgBubbleUrl(
            msgSenderUid: Long,
            callback: (String?) -> Unit
        )
    }

    /**
     * While this is null, avatars and time dividers use onAvatarClickListener, and clicks on the
     * status view do nothing.
     */
    var activity: BaseActivity? = null

    /** The page the rows of [activity] are shown in (null until one is set). */
    val ownerActivity: BaseActivity?
        get() = activity

    fun bindAvatar(uid: Long, avatarIv: NetworkImageView) {
        // loadUserInfo returns Unit, so the let result is non-null and the fallback runs only when
        // activity is null.
        activity?.let {
            (it as MessageActionListener).loadUserInfo(uid) { result ->
                if (uid == result.uid) {
                    // set avatar
                    avatarIv.setImageUrl(result.url)
                }
            }
        } ?: onAvatarClickListener?.getMsgItemUserInfo(uid) { result ->
            // A page that only hands its rows an OnMessageOperationCallback answers the same way.
            if (uid == result.uid) {
                avatarIv.setImageUrl(result.url)
            }
        }
        // The click target uses the uid being bound, even before the avatar URL arrives.
        avatarIv.setOnClickListener(UserProfileClickListener(targetUid = uid))
    }

    fun bindSendStatus(statueView: ProgressBar, message: MessageContent) {
        val loadingDrawable = ResourceUtils.getDrawable(R.drawable.message_send_loading_drawable)
        val failedDrawable = ResourceUtils.getDrawable(R.drawable.message_send_failed_ic)
        // send status: 1 = sending, 2 = failed
        when (message.sendStatus) {
            // Status 1 shows the loading drawable and status 2 the failed one; any other value
            // hides the view.
            1 -> {
                statueView.visibility = View.VISIBLE
                statueView.indeterminateDrawable = loadingDrawable
                statueView.progressDrawable = loadingDrawable
            }
            2 -> {
                statueView.indeterminateDrawable = failedDrawable
                statueView.progressDrawable = failedDrawable
                statueView.visibility = View.VISIBLE
            }
            else -> statueView.visibility = View.GONE
        }
        // The resend listener is set for every status, but a GONE view cannot be clicked.
        statueView.setOnClickListener {
            // send again
            activity?.let {
                (it as MessageActionListener).onResendMessage(message)
            }
        }
    }

    fun bindTimeLine(timeLineTv: TextView, time: Long, index: Int) {
        val message = activity?.let {
            (it as MessageActionListener).getMessageAt(index)
        } ?: onAvatarClickListener?.getPreviousItem(index)
        // For a 7,200,000 ms gap the time is shown; for exactly 3,600,000 ms or a null message it
        // is hidden.
        if (message != null && (time - message.messageTime) > 3600_000) {
            // > one hour
            timeLineTv.visibility = View.VISIBLE
            timeLineTv.text = MessageUtils.formatMessageTime(time)
        } else {
            timeLineTv.visibility = View.GONE
        }
    }
}
