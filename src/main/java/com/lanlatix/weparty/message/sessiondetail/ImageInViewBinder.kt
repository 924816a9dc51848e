package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.message.MessageUtils
import app.ui.binding12.DualImageBinding
import imdata.MessageItem

class ImageInViewBinder(private val uid: Long): BaseMessageAdapter() {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = DualImageBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * The casts assume this binder is registered only for MessageItem data with DualImageBinding
     * holders.
     */
    override fun bindViewHolder(holder: RecyclerView.ViewHolder, data: Any) {
        holder as BindingViewHolder<DualImageBinding>
        val item = data as MessageItem
        // Time line and avatar are bound before the payload check, so a message without a parsed
        // image still shows them.
        bindTimeLine(holder.binding.tvTimeLine, item.messageTime, holder.adapterPosition)

        bindAvatar(uid, holder.binding.ivAvatar)

        val image = item.parsedBody?.payload ?: return
        // Index 0 of the result is used as width and index 1 as height.
        val dimension = MessageUtils.calculateScaledSize(image.width, image.height)
        holder.binding.ivContent.layoutParams.apply {
            width = dimension[0]
            height = dimension[1]
        }
        val url = image.url
        holder.binding.ivContent.setImageUrl(url)
        // The listener is recreated on every bind so it captures the current URL of a recycled
        // holder.
        holder.binding.ivContent.setOnClickListener(ImageClickListener(holder, url, this))
    }
}
