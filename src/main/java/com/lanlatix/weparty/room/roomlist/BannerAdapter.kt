/*
 * Renders a room-list banner as an image-and-title row in a multi-type list. The holder wraps an
 * inflated ImageTextBinding, and each bind fills that holder from the item's bannerInfo.
 */
package com.lanlatix.weparty.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import app.ui.binding3.ImageTextBinding

class BannerAdapter() : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        return BindingViewHolder(ImageTextBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any
    ) {
        val vh = holder as BindingViewHolder<ImageTextBinding>
        // Items routed to this binder must be RoomListBannerData; any other type throws
        // ClassCastException here.
        val data = item as RoomListBannerData
        vh.binding.avatarImage.setImageUrl(data.bannerInfo.bannerCoverUrl)
        vh.binding.nameText.text = data.bannerInfo.bannerTitle
        // A new listener is attached on every bind, so a recycled row opens the current item's
        // link rather than the previous one.
        vh.binding.root.setOnClickListener(BannerClickListener(data))
    }
}
