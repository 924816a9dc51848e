/*
 * Binds the social star row: it inflates the row layout and, on each bind, sets a
 * NoOpRoomClickListener on the root without reading any field of the item.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import databinding.ItemRoomListSocialStarBinding

class RoomListSocialStarViewBinder :
    ItemViewBinder<RoomSocialStarItem, BindingViewHolder<ItemRoomListSocialStarBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemRoomListSocialStarBinding> {
        val binding = ItemRoomListSocialStarBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemRoomListSocialStarBinding>, item: RoomSocialStarItem) {
        // A new listener instance is created per bind, replacing any listener a reused holder had.
        holder.binding.root.setOnClickListener(NoOpRoomClickListener())
    }
}
