/*
 * Maps NamedTextItem entries to an empty layout: a holder is inflated for each such item and
 * binding does nothing, so these items take a position in the list but show no content of their
 * own and read no field of the item.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.EmptyLayoutBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import app.level.NamedTextItem

class LevelDeluxeMicItemBinder :
    ItemViewBinder<NamedTextItem, BindingViewHolder<EmptyLayoutBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<EmptyLayoutBinding> {
        return BindingViewHolder(
            EmptyLayoutBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<EmptyLayoutBinding>,
        item: NamedTextItem
    ) {
    }
}
