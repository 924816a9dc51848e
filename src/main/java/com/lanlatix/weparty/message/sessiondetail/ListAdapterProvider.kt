/*
 * A singleton factory that builds a new message list adapter on each call, comparing items with
 * MessageDiffCallback.
 */
package com.lanlatix.weparty.message.sessiondetail

import chat.MessageItem
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter

internal object ListAdapterProvider : () -> MultiTypeListAdapter<MessageItem> {
    override fun invoke(): MultiTypeListAdapter<MessageItem> {
        return MultiTypeListAdapter(MessageDiffCallback(), true)
    }
}
