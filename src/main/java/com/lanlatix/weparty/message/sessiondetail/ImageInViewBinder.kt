/*
 * Renders incoming image messages. Each bind sets the time line and the avatar for the fixed uid.
 * It then sizes the image view from the payload's dimensions, loads the url and attaches a click
 * listener for that url.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.weparty.message.BaseMessageAdapter
import com.lanlatix.weparty.message.MessageUtils
import com.lanlatix.weparty.message.databinding.ItemMessageImageInBinding
import app.im.session.MessageContent

class ImageInViewBinder(val uid: Long): BaseMessageAdapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemMessageImageInBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * The cast assumes this binder is registered only for ItemMessageImageInBinding holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, data: MessageContent) {
        holder as BindingViewHolder<ItemMessageImageInBinding>
        // The adapter position is passed so the time line can depend on where the item sits in the
        // list.
        bindTimeLine(holder.binding.tvTimeLine, data.messageTime, holder.adapterPosition)

        bindAvatar(uid, holder.binding.ivAvatar)

        // Without a parsed body or payload, the bind stops here, after the time line and avatar
        // are set.
        val image = data.parsedBody?.getPayload() ?: return
        val dimension = MessageUtils.calculateScaledSize(image.width, image.height)
        // Index 0 is the scaled width and index 1 the scaled height. Both are written into the
        // view's existing layout params.
        holder.binding.ivContent.layoutParams.apply {
            width = dimension[0]
            height = dimension[1]
        }
        val url = image.url
        holder.binding.ivContent.setImageUrl(url)
        holder.binding.ivContent.setOnClickListener(ImageClickListener(holder, url, this))
    }
}
