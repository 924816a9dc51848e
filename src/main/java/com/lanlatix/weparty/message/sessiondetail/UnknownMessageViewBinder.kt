package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.BaseMessageAdapter
import app.ui.binding12.ImageTextBinding
import msgdata.MessageItem

class UnknownMessageViewBinder : BaseMessageAdapter() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(ImageTextBinding.inflate(inflater, parent, false))
    }

    /**
     * Unknown message types only get a time line and the sender's avatar; no content is bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        // Unchecked cast: the holder must come from onCreateViewHolder above, which always wraps
        // ImageTextBinding.
        holder as BindingViewHolder<ImageTextBinding>
        val msgItem = item as MessageItem
        val binding = holder.binding
        bindTimeLine(binding.tvTimeLine, msgItem.messageTime, holder.adapterPosition)
        bindAvatar(msgItem.sender, binding.ivAvatar)
    }
}
