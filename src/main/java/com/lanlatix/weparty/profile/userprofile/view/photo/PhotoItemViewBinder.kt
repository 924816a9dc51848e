/*
 * Renders one photo tile in the horizontal photo wall and wires its click handler. Each bind loads
 * the item's URL into the root view and installs a new PhotoItemClickListener. That listener holds
 * this holder, this binder and the item, and reads the binder's adapter to build the preview list.
 */
package com.lanlatix.weparty.profile.userprofile.view.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.profile.databinding.LayoutProfilePhotoWallItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import profile.adapter.ProfilePhotoWallItemData

class PhotoItemViewBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = LayoutProfilePhotoWallItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val binding = (holder as BindingViewHolder<LayoutProfilePhotoWallItemBinding>).binding
        // Only ProfilePhotoWallItemData is expected here; any other item throws
        // ClassCastException.
        val photoItem = item as ProfilePhotoWallItemData
        binding.root.setImageUrl(photoItem.photoUrl)
        // A new listener is set on each bind, so a recycled holder always previews its current
        // item rather than the one it was first bound to.
        binding.root.setOnClickListener(PhotoItemClickListener(holder, this, photoItem))
    }
}
