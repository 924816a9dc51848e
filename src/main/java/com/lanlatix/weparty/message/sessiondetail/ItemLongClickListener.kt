/*
 * Forwards a long-pressed text message and its view to the activity's bubble-click callback.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View
import com.lanlatix.weparty.message.BaseMessageAdapter
import messageitem.MessageItem

class ItemLongClickListener(val owner: MessageTextItemBinder, val item: MessageItem) : View.OnLongClickListener {
    override fun onLongClick(it: View?): Boolean {
        val activity = owner.activity
        if (activity != null) {
            (activity as BaseMessageAdapter.MessageActionListener).onMessageBubbleClick(it!!, item)
        }
        // Always consumes the long press, even when the activity is null and nothing runs.
        return true
    }
}
