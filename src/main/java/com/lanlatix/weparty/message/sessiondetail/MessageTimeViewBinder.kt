package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding12.MessageTipsBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.message.MessageUtils
import messageitem.MessageTimeItem

/**
 * A time row of a chat list: the item's time as the chat rows' time lines show it, on a tip line.
 */
class MessageTimeViewBinder : ItemViewBinder<MessageTimeItem, BindingViewHolder<MessageTipsBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MessageTipsBinding> =
        BindingViewHolder(MessageTipsBinding.inflate(inflater, parent))

    override fun onBindViewHolder(holder: BindingViewHolder<MessageTipsBinding>, item: MessageTimeItem) {
        holder.binding.contentText.text = MessageUtils.formatMessageTime(item.time)
    }
}
