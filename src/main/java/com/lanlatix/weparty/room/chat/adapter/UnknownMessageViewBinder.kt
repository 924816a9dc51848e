/*
 * Gives messages of unrecognised types an empty item view, so the list can hold them without
 * showing any content.
 */
package com.lanlatix.weparty.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.room.R
import app.ui.binding3.EmptyItemBinding
import app.chat.message.Message2

class UnknownMessageViewBinder :
    ItemViewBinder<Message2, BindingViewHolder<EmptyItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<EmptyItemBinding>, item: Message2) {
        // Nothing to bind
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<EmptyItemBinding> {
        // Inflated with parent only for layout parameters and not attached, because the list
        // attaches the item view itself.
        return BindingViewHolder(
            EmptyItemBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }
}
