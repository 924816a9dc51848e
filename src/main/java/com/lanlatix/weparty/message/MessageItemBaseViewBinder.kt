/*
 * Supplies shared binding helpers for message rows in a multi-type list of MessageItem, from which
 * concrete binders derive. Every helper depends on one MessageItemListener, attached through the
 * chainable setListener before binding. The helpers call that listener to resend messages, fetch
 * avatars and look up messages by position. With no listener, clicks do nothing and the time line
 * stays hidden.
 */
package com.lanlatix.weparty.message

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import resource.ResourceUtils
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.profile.data.UserInfo
import messagedata.MessageItem
import viewutils.ViewUtils

/**
 * Subclasses call the helpers from their own bind code, passing their views.
 */
abstract class MessageItemBaseViewBinder<VH : androidx.recyclerview.widget.RecyclerView.ViewHolder>: ItemViewBinder<MessageItem, VH>() {
    /**
     * Readable by subclasses but written only through setListener.
     */
    var listener: MessageItemListener? = null
        private set

    /**
     * Returns this, so setListener can be chained when the binder is created.
     */
    fun setListener(l: MessageItemListener?): MessageItemBaseViewBinder<VH> {
        listener = l
        return this
    }

    fun updateSendStatus(statueView: ProgressBar, message: MessageItem) {
        val sendingDrawable = ResourceUtils.getDrawable(R.drawable.message_send_loading_drawable)
        val sendFailDrawable = ResourceUtils.getDrawable(R.drawable.message_send_failed_ic)
        // Status 1 shows the loading drawable and status 2 the failed drawable; any other value
        // hides the view. Both drawables are set so the image applies in indeterminate and
        // determinate modes.
        when (message.sendStatus) {
            // sending
            1 -> {
                statueView.visibility = View.VISIBLE
                statueView.indeterminateDrawable = sendingDrawable
                statueView.progressDrawable = sendingDrawable
            }
            // send failed
            2 -> {
                statueView.indeterminateDrawable = sendFailDrawable
                statueView.progressDrawable = sendFailDrawable
                statueView.visibility = View.VISIBLE
            }
            else -> {
                statueView.visibility = View.GONE
            }
        }
        // A tap passes the message to the listener's resendMessage.
        statueView.setOnClickListener {
            listener?.resendMessage(message)
        }
    }

    fun updateTimeLine(timeLineTv: TextView, time: Long, position: Int) {
        val message = this.listener?.getMessage(position)

        // The gap is in milliseconds, with 60*60*1000 = 3,600,000. For example, time 7,200,000
        // against a timestamp of 3,000,000 gives 4,200,000, so the label shows.
        if (message != null && time - message.timestamp > 60 * 60 * 1000) {
            timeLineTv.visibility = View.VISIBLE
            timeLineTv.text = TimeFormatUtil.format(time)
        } else {
            timeLineTv.visibility = View.GONE
        }
    }

    fun showUserInfo(avatarIv: NetworkImageView, uid: Long) {
        listener?.fetchUserInfo(uid) {
            // Sets the image only if the returned info has the requested uid.
            if (uid == it.uid) {
                avatarIv.setImageUrl(it.url)
            }
        }

        // Opens "/userProfile" with "extra_uid". Nothing happens if the view has no activity.
        avatarIv.setOnClickListener {
            val activity = ViewUtils.getActivity(it)
            activity?.let { activity ->
                Router.createRequest(activity, "/userProfile")
                    .apply { intent.putExtra("extra_uid", uid) }
                    .route()
            }
        }
    }

    /**
     * The host list's callbacks. getMessage must return a message for any position passed to
     * updateTimeLine.
     */
    interface MessageItemListener {
        fun onMessageClick(view: View, message: MessageItem)
        fun resendMessage(message: MessageItem)
        fun fetchUserInfo(uid: Long, complete: (UserInfo) -> Unit)
        fun getMessage(position: Int): MessageItem
    }
}
