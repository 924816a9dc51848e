/*
 * Binds one gift-wall entry into its item layout, using the wrapped gift data to fill a formatted
 * count, an icon loaded from a URL and the price as plain text.
 */
package com.lanlatix.weparty.profile.userprofile.view.giftwall

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.profile.R
import databinding.LayoutProfileGiftWallItemBinding
import profile.adapter.ProfileGiftWallItemData
import resource.ResourceUtils

class GiftWallItemViewBinder : ItemViewBinder<ProfileGiftWallItemData, BindingViewHolder<LayoutProfileGiftWallItemBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LayoutProfileGiftWallItemBinding> {
        // Inflating with attachToRoot false leaves the RecyclerView to add the view to the parent
        // itself.
        return BindingViewHolder(LayoutProfileGiftWallItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<LayoutProfileGiftWallItemBinding>, item: ProfileGiftWallItemData) {
        holder.binding.run {
            val itemData = item.giftWallData
            // The count is the format argument of the profile_gift_num string resource, so the
            // wording around the number comes from resources.
            tvGiftCount.text = ResourceUtils.getString(R.string.profile_gift_num, itemData.count)
            ivGift.setImageUrl(itemData.iconUrl)
            tvGiftValue.text = itemData.price.toString()
        }
    }
}
