/*
 * Decides what a long-press on message text does: type 1 returns false so the event is not
 * consumed, while every other type, null included, goes to the owner's listener and is consumed.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import app.message.model.MessageBody
import app.im.session.MessageContent

internal class MessageTextLongClickListener(private val message: MessageBody, private val owner: GroupMessageItemTextOutViewBinder, private val item: MessageContent) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        return if (message.getType() != null && message.getType() == 1) {
            //关注消息
            false
        } else {
            owner.onAvatarClickListener?.let { it.onMessageBubbleClick(v, item) }
            true
        }
    }
}
