/*
 * Handles long presses on incoming group messages: it sends the pressed view and its message to
 * the binder's avatar click listener and always consumes the press.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import app.im.session.MessageContent

class GroupMessageLongClickListener(
    private val binder: GroupMessageInViewBinder,
    private val message: MessageContent,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        binder.onAvatarClickListener?.let {
            it.onMessageBubbleClick(v!!, message)
        }
        return true
    }
}
