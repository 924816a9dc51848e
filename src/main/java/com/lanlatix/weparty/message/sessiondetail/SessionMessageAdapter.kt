/*
 * Message adapter that shows each item as a tips row. The view holder wraps a MessageTipsBinding,
 * and binding fills its text from the item's parsed body.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.im.session.MessageContent
import app.ui.binding12.MessageTipsBinding
import app.ui.visibility.hide
import app.ui.visibility.show
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.BaseMessageAdapter

class SessionMessageAdapter : BaseMessageAdapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = MessageTipsBinding.inflate(layoutInflater, parent)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageContent) {
        // An unchecked cast that holds because onCreateViewHolder only creates BindingViewHolder
        // instances of MessageTipsBinding.
        holder as BindingViewHolder<MessageTipsBinding>
        val message = item.parsedBody
        // Items without a parsed body hide the text. The other branch must call show, because a
        // recycled holder may have been hidden before.
        if (message == null) {
            holder.binding.contentText.hide()
        } else {
            holder.binding.contentText.show()
            holder.binding.contentText.text = message.getContent()
        }
    }
}
