package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.weparty.message.BaseMessageAdapter
import messagemodel.MessageBody
import session.MessageItem

class MessageTextLongClickListener(private val message: MessageBody, private val owner: GroupMessageItemTextOutViewBinder, private val item: MessageItem) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // Follow messages (type2 of 1) return false, leaving the long press unconsumed and opening
        // no action menu.
        return if (message.type2 != null && message.type2 == 1) {
            //关注消息
            false
        } else {
            // The host activity must implement MessageActionListener, or this cast throws.
            owner.hostActivity?.let { (it as BaseMessageAdapter.MessageActionListener).messageBubbleClick(v, item) }
            true
        }
    }
}
