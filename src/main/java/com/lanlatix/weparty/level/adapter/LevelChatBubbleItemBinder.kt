/*
 * Binds a label-bubble item by loading its image URL into the avatar view and handing its level to
 * the level view; the holder is a plain inflated ImageLevelBinding with no setup of its own.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ImageLevelBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import app.level.LevelLabelBubbleItemData

class LevelChatBubbleItemBinder :
    ItemViewBinder<LevelLabelBubbleItemData, BindingViewHolder<ImageLevelBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): BindingViewHolder<ImageLevelBinding> {
        return BindingViewHolder(
            ImageLevelBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<ImageLevelBinding>, item: LevelLabelBubbleItemData
    ) {
        val binding = holder.binding
        // Nothing is cleared first; both fields are overwritten on every bind, so a recycled
        // holder keeps no earlier item's data.
        with(binding) {
            avatarImage.setImageUrl(item.imageUrl)
            levelView.updateLevel(item.level)
        }
    }
}
