/*
 * Supplies a fixed-layout row for KeyedTextItem entries in a multi-type list. Each holder inflates
 * the room decoration layout once, and binding changes nothing, so every such item looks the same.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import binding.ItemLevelRoomDecorationBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import app.level.KeyedTextItem

class RoomDecorationViewBinder : ItemViewBinder<KeyedTextItem, BindingViewHolder<ItemLevelRoomDecorationBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemLevelRoomDecorationBinding> {
        // Inflates without attaching so the RecyclerView can add the row itself.
        val binding = ItemLevelRoomDecorationBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemLevelRoomDecorationBinding>, item: KeyedTextItem) {
        // The layout is static; nothing depends on the item
    }
}
