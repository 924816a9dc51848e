package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.weparty.message.BaseMessageAdapter
import imdata.MessageItem

class GroupMessageLongClickListener(
    private val binder: GroupMessageInViewBinder,
    private val message: MessageItem,
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // v is force-unwrapped, so this listener must only be attached as a view's long-click
        // listener.
        binder.activity?.let {
            (it as BaseMessageAdapter.MessageActionListener).onMessageBubbleClick(v!!, message)
        }
        return true
    }
}
