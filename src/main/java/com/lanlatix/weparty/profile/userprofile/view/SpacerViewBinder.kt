/*
 * Renders blank spacer rows whose height comes from each ProfileSpaceInfo item. The view holder
 * only wraps the inflated SpaceItemBinding.
 */
package com.lanlatix.weparty.profile.userprofile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import profile.adapter.ProfileSpaceInfo
import app.ui.binding11.SpaceItemBinding

class SpacerViewBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = SpaceItemBinding.inflate(inflater, parent)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val binding = (holder as BindingViewHolder<SpaceItemBinding>).binding
        val data = item as ProfileSpaceInfo
        val layoutParams = binding.root.layoutParams
        // The height is set on every bind because a recycled spacer keeps the previous item's
        // height. Reassigning layoutParams makes the view request a new layout.
        layoutParams.height = data.height
        binding.root.layoutParams = layoutParams
    }
}
