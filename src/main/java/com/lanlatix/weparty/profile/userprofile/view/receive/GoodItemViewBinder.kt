/*
 * Shows one received good as a cell with an image and two text lines. onCreateViewHolder wraps the
 * inflated layout in a generic BindingViewHolder, and onBindViewHolder reads that binding back to
 * fill in the image URL, coin value and count.
 */
package com.lanlatix.weparty.profile.userprofile.view.receive

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.profile.binding.ItemImageDualTextBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import profile.adapter.ProfileReceiveGoodItemData

internal class GoodItemViewBinder : ItemViewBinder<ProfileReceiveGoodItemData, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val binding = ItemImageDualTextBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: ProfileReceiveGoodItemData
    ) {
        // This unchecked cast holds only because onCreateViewHolder above always builds this
        // holder type.
        val viewHolder = holder as BindingViewHolder<ItemImageDualTextBinding>
        val binding = viewHolder.binding
        binding.ivGift.setImageUrl(item.good.img)
        binding.subtitleText.text = item.good.goldCoins.toString()
        // The count gets an "x" prefix, so num 3 shows as "x3", while goldCoins is shown as a bare
        // number.
        binding.titleText.text = "x${item.good.num}"
    }
}
