/*
 * Renders the "add" entry of a multi-type list. onCreateViewHolder inflates the item layout once
 * per holder and wraps its binding, and onBindViewHolder attaches a click listener that carries
 * the bound AddInfo and this binder, whose activity field it can reach.
 */
package com.lanlatix.weparty.imageselect.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.R
import com.lanlatix.weparty.imageselect.ImageSelectActivity
import com.lanlatix.weparty.imageselect.model.AddInfo
import app.ui.binding11.RootItemBinding2

class AddItemViewBinder(val activity: ImageSelectActivity) : ItemViewBinder<AddInfo, BindingViewHolder<RootItemBinding2>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RootItemBinding2> {
        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        val root = inflater.inflate(R.layout.item_add, parent, false)
        val binding = RootItemBinding2.bind(root)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RootItemBinding2>, item: AddInfo) {
        // A new listener is set on every bind, so a recycled holder always refers to its current
        // item.
        holder.binding.root.setOnClickListener(AddItemClickListener(item, this))
    }
}
