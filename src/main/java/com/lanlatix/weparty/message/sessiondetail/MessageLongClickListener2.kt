/*
 * Long-press handler for an outgoing text message that forwards the press to the binder's listener
 * as a bubble click, except for subtype 1 messages.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import app.im.session.MessageContent
import app.message.model.MessageBody
import com.lanlatix.weparty.message.BaseMessageAdapter

class MessageLongClickListener2(
    private val message: MessageBody,
    private val adapterOwner: MessageItemTextOutViewBinder,
    private val item: MessageContent
) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        // Returning false leaves a subtype 1 long press unconsumed, so other handlers may still
        // react to it.
        if (message.getSubType() == 1) {
            return false
        } else {
            adapterOwner.onAvatarClickListener?.onMessageBubbleClick(view, item)
        }
        // True is returned even when no listener is set, so the press is still consumed.
        return true
    }
}
