/*
 * Binds the placeholder row shown when a profile section has no content, inflating a shared
 * icon-and-label layout and filling it according to the item's ProfileEmptyType. Each handled type
 * sets its own label string but the same common empty icon, so only the text tells the sections
 * apart.
 */
package com.lanlatix.weparty.profile.userprofile.view

import android.view.LayoutInflater
import android.view.ViewGroup
import app.profile.binding.IconTextItemBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.profile.R
import com.lanlatix.weparty.profile.userprofile.data.ProfileEmptyType
import profile.adapter.ProfileSectionEmptyData
import resource.ResourceUtils

/**
 * Handles ProfileSectionEmptyData items of a multitype list; it holds no fields, so one instance
 * can serve every empty row.
 */
class ProfileEmptyBinder : ItemViewBinder<ProfileSectionEmptyData, BindingViewHolder<IconTextItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<IconTextItemBinding> {
        // attachToRoot is false because the RecyclerView adds the row itself; the view is then
        // bound as IconTextItemBinding, so the layout must hold label and icon views.
        val view = inflater.inflate(R.layout.layout_profile_section_empty, parent, false)
        val binding = IconTextItemBinding.bind(view)
        return BindingViewHolder(binding)
    }

    /**
     * Runs on every bind, including for recycled holders, and resolves the label through
     * ResourceUtils each time.
     */
    override fun onBindViewHolder(
        holder: BindingViewHolder<IconTextItemBinding>,
        item: ProfileSectionEmptyData
    ) {
        // Types not listed below fall to the else branch, which sets neither the label nor the
        // icon.
        when(item.type) {
            ProfileEmptyType.AvatarFrame -> {
                holder.binding.label.text = ResourceUtils.getString(R.string.profile_frame_empty)
                holder.binding.icon.setImageResource(com.lanlatix.frame.commonui.R.drawable.common_content_empty_ic)
            }

            ProfileEmptyType.Medal -> {
                holder.binding.label.text = ResourceUtils.getString(R.string.profile_medal_empty)
                holder.binding.icon.setImageResource(com.lanlatix.frame.commonui.R.drawable.common_content_empty_ic)
            }

            ProfileEmptyType.GiftWall -> {
                holder.binding.label.text = ResourceUtils.getString(R.string.profile_gift_wall_empty)
                holder.binding.icon.setImageResource(com.lanlatix.frame.commonui.R.drawable.common_content_empty_ic)
            }
            ProfileEmptyType.Car -> {
                holder.binding.label.text = ResourceUtils.getString(R.string.profile_car_empty)
                holder.binding.icon.setImageResource(com.lanlatix.frame.commonui.R.drawable.common_content_empty_ic)
            }

            // RING and GoodsReceive use strings whose names do not follow the *_empty pattern of
            // the other cases.
            ProfileEmptyType.RING -> {
                holder.binding.label.text = ResourceUtils.getString(R.string.profile_no_ring_yet)
                holder.binding.icon.setImageResource(com.lanlatix.frame.commonui.R.drawable.common_content_empty_ic)
            }
            ProfileEmptyType.GoodsReceive -> {
                holder.binding.label.text = ResourceUtils.getString(R.string.profile_there_are_no_products_yet)
                holder.binding.icon.setImageResource(com.lanlatix.frame.commonui.R.drawable.common_content_empty_ic)
            }
            ProfileEmptyType.PhotoWall -> {
                holder.binding.label.text =
                    ResourceUtils.getString(R.string.profile_photo_wall_empty)
                holder.binding.icon.setImageResource(com.lanlatix.frame.commonui.R.drawable.common_content_empty_ic)
            }
            else -> {

            }
        }
    }

}
