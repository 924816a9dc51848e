/*
 * Binds the profile's photo-wall section, a title over a horizontally scrolling list of photos.
 * Each section holder owns its own inner MultiTypeListAdapter, registered with a photo binder and
 * an empty-section binder. On bind, the section data becomes a list of inner items that is
 * submitted to that adapter. Tiles use PhotoItemViewBinder and PhotoItemClickListener, and the
 * placeholder uses ProfileEmptyBinder.
 */
package com.lanlatix.weparty.profile.userprofile.view.photo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.binding.ItemDragListBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType
import com.lanlatix.weparty.profile.userprofile.view.ProfileEmptyBinder
import recycler.decoration.HorizontalSpacingDecoration
import profile.adapter.ProfilePhotoWallData
import profile.adapter.ProfilePhotoWallItemData
import profile.adapter.ProfileSectionEmptyData
import app.common.base.lazyNone
import app.ui.visibility.setBoldTypeface

class ProfilePhotoWallViewBinder : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // The layout is inflated by resource id and then bound to ItemDragListBinding, so that
        // layout must contain the tvTitle and rvPhoto views the binding expects.
        val root = inflater.inflate(R.layout.layout_profile_photo_wall, parent, false)
        val binding = ItemDragListBinding.bind(root)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val photoHolder = holder as ViewHolder
        val photoWallData = item as ProfilePhotoWallData
        // For example, a photoList of three URLs yields three ProfilePhotoWallItemData entries
        // that all share photoWallData.uid. A null or empty list yields exactly one
        // ProfileSectionEmptyData(PhotoWall) placeholder.
        val itemData = buildList<Any> {
            if (photoWallData.photoList.isNullOrEmpty()) {
                add(ProfileSectionEmptyData(ProfileEmptyType.PhotoWall))
            } else {
                photoWallData.photoList.forEach {
                    add(ProfilePhotoWallItemData(it, photoWallData.uid))
                }
            }
        }
        photoHolder.photoListAdapter.value.submitList(itemData)
    }

    inner class ViewHolder(binding: ItemDragListBinding) : BindingViewHolder<ItemDragListBinding>(binding) {
        /**
         * Although declared lazily, the adapter is created as soon as the holder is constructed,
         * because init reads photoListAdapter.value.
         */
        val photoListAdapter = lazyNone { MultiTypeListAdapter<Any>() }

        init {
            binding.tvTitle.setBoldTypeface()
            // Both item classes must be registered before any list is submitted, or the adapter
            // has no binder for the items built in onBindViewHolder.
            photoListAdapter.value.register(ProfilePhotoWallItemData::class.java, PhotoItemViewBinder())
            photoListAdapter.value.register(ProfileSectionEmptyData::class.java, ProfileEmptyBinder())
            // Nested scrolling is turned off so this horizontal list does not join the vertical
            // parent's nested-scroll handling.
            binding.rvPhoto.isNestedScrollingEnabled = false
            binding.rvPhoto.adapter = photoListAdapter.value
            binding.rvPhoto.layoutManager = LinearLayoutManager(binding.rvPhoto.context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvPhoto.addItemDecoration(HorizontalSpacingDecoration(5f, 0f, 0f))
        }
    }
}
