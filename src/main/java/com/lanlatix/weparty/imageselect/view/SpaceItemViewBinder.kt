/*
 * Renders a blank spacer row whose height comes from the SpaceInfo item, rewritten on every bind.
 */
package com.lanlatix.weparty.imageselect.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.imageselect.model.SpaceInfo
import app.ui.binding11.SpaceItemBinding

class SpaceItemViewBinder : ItemViewBinder<SpaceInfo, BindingViewHolder<SpaceItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<SpaceItemBinding> {
        return BindingViewHolder(SpaceItemBinding.inflate(inflater, parent))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<SpaceItemBinding>, item: SpaceInfo) {
        // Setting layoutParams back, rather than only changing them, makes the view request a new
        // layout with the new height.
        val params = holder.binding.root.layoutParams
        params.height = item.height
        holder.binding.root.layoutParams = params
    }
}
