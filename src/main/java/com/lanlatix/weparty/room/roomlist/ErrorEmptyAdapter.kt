/*
 * Binds RoomListErrorEmptyData items to an inflated empty/error layout in a multitype list. On
 * each bind, the root height is resized and an image and title are chosen from the item's empty
 * type.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.R as CommonUIR
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.R as RR
import app.ui.binding3.EmptyErrorBinding

class ErrorEmptyAdapter : ItemViewBinder<RoomListErrorEmptyData, BindingViewHolder<EmptyErrorBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<EmptyErrorBinding> {
        val binding = EmptyErrorBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<EmptyErrorBinding>, item: RoomListErrorEmptyData) {
        val binding = holder.binding
        val emptyErrorLayoutParam = binding.root.layoutParams
        // A null item height keeps whatever height the layout params already hold, which on a
        // recycled holder may be the one an earlier item set. Assigning the params back makes the
        // new height take effect.
        emptyErrorLayoutParam.height = item.height ?: emptyErrorLayoutParam.height
        binding.root.layoutParams = emptyErrorLayoutParam
        val view = binding.emptyErrorView
        when(item.emptyType) {
            RoomListErrorEmptyType.NetError -> {
                view.showState(
                    imageResId = CommonUIR.drawable.common_net_error_ic,
                    titleResId = RR.string.common_net_error
                )
            }
            // All three empty types share the same empty image and room-empty title. Only NetError
            // gets the network error image and text.
            RoomListErrorEmptyType.PopularEmpty,
            RoomListErrorEmptyType.FollowEmpty,
            RoomListErrorEmptyType.RecentEmpty -> {
                view.showState(
                    imageResId = CommonUIR.drawable.common_content_empty_ic,
                    titleResId = CommonUIR.string.commonui_room_empty
                )
            }
        }
    }
}
