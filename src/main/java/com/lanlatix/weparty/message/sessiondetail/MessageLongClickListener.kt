/*
 * On a long press of an official message, it hands the view and its content to the owner's
 * activity as a bubble click and always consumes the event.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.weparty.message.BaseMessageAdapter
import app.im.session.MessageContent

class MessageLongClickListener(
    private val owner: OfficialMessageViewBinder,
    private val item: MessageContent) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        with(owner) {
            // The activity must implement MessageActionListener, or the cast throws.
            activity?.let {
                (it as BaseMessageAdapter.MessageActionListener).onMessageBubbleClick(view, item)
            }
            return true
        }
    }
}
