/*
 * Binds each MessageOperate entry to an image-and-text card in a list. The caption and icon come
 * from the item's resource ids, and a click hands the item back to operatorClickBlock.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.util.ViewUtils
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.chat.data.MessageOperate
import app.ui.binding3.ImageTextCardBinding
import resource.ResourceUtils
import app.ui.visibility.setVisible

class MessageOperatorItemViewBinder(val operatorClickBlock: (MessageOperate) -> Unit) :
    ItemViewBinder<MessageOperate, BindingViewHolder<ImageTextCardBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ImageTextCardBinding>, item: MessageOperate) {
        holder.binding.captionText.text = ResourceUtils.getString(item.textResId)
        ViewUtils.setSafeClickListener({
            operatorClickBlock.invoke(item)
        }, holder.binding.root)
        holder.binding.coverImage.apply {
            setActualImageResource(item.iconResId)
            // Resource id 0 means no icon, so the image view is hidden for such items.
            setVisible(item.iconResId != 0)
        }

        // The divider is hidden under the last item
        holder.binding.dividerView.setVisible(holder.bindingAdapterPosition != adapter.items.size - 1)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ImageTextCardBinding> {
        // Inflated with parent only for layout parameters and not attached, because the list
        // attaches the item view itself.
        return BindingViewHolder(
            ImageTextCardBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }
}
