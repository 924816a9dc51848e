/*
 * Renders a message row with the unknown-message layout, binding only the time line and the
 * sender's avatar; the message body is not displayed.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.message.databinding.ItemMessageUnknowBinding
import app.im.session.MessageContent

class UnknownMessageViewBinder : BaseMessageAdapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        // Passing false for attachToParent leaves it to the RecyclerView to add the inflated view.
        return BindingViewHolder(ItemMessageUnknowBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: MessageContent) {
        // Unchecked cast: the holder must come from onCreateViewHolder above, which always wraps
        // ItemMessageUnknowBinding.
        holder as BindingViewHolder<ItemMessageUnknowBinding>
        val binding = holder.binding
        bindTimeLine(binding.tvTimeLine, item.messageTime, holder.adapterPosition)
        // Unlike the outgoing text binder, the avatar comes from the item's sender rather than the
        // self uid.
        bindAvatar(item.sender, binding.ivAvatar)
    }
}
