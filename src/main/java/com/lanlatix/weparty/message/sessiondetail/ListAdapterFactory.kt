/*
 * Builds a new MultiTypeListAdapter of MessageItem on each call, giving it a fresh
 * MessageDiffCallback for comparing list items.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import session.MessageItem

/**
 * 创建群聊消息列表的适配器。
 */
internal object ListAdapterFactory : () -> MultiTypeListAdapter<MessageItem> {
    override fun invoke(): MultiTypeListAdapter<MessageItem> = MultiTypeListAdapter(
        MessageDiffCallback()
    )
}
