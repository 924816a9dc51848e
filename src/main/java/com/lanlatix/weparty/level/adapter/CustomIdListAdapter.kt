/*
 * Shows each CustomIdItem in a multitype list as a NetworkImageBinding row: onCreateViewHolder
 * inflates the binding detached from its parent, and onBindViewHolder fills its text with a level
 * label and its image from item.img.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.NetworkImageBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.level.R
import app.level.CustomIdItem
import resource.ResourceUtils

class CustomIdListAdapter : ItemViewBinder<CustomIdItem, BindingViewHolder<NetworkImageBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<NetworkImageBinding> {
        val binding = NetworkImageBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<NetworkImageBinding>,
        item: CustomIdItem
    ) {
        // The level is turned into a string before formatting, so level_level_num gets text rather
        // than an int; level 5 is passed as "5".
        holder.binding.text.text =
            ResourceUtils.getString(R.string.level_level_num, item.level.toString())
        holder.binding.image.setImageUrl(item.img)
    }
}
