/*
 * Binds recommended users in a multitype list, one row per user with the avatar and name. The
 * item's isSelected flag picks the avatar's circular border colour and whether the crown overlay
 * shows. A tap flips the flag on the item itself and asks the adapter to rebind that position. The
 * new look then comes from onBindViewHolder, not from the click handler.
 */
package com.lanlatix.weparty.account.register.recommend

import resource.ResourceUtils
import app.account.ui.AvatarImageBinding
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.account.R
import com.facebook.drawee.generic.RoundingParams

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

internal class RecommendFollowItemBinder : ItemViewBinder<RecommendFollowItemData, BindingViewHolder<AvatarImageBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<AvatarImageBinding>, item: RecommendFollowItemData) {
        with(holder.binding) {
            avatarImage.setImageUrl(item.userInfo.url)
            nameLabel.text = item.userInfo.name
            val isSelected = item.isSelected
            if (isSelected) {
                // Both branches build a fresh circular RoundingParams with the same 6f border and
                // differ only in colour. A recycled holder therefore never keeps the last item's
                // border.
                avatarImage.hierarchy.roundingParams = RoundingParams().apply {
                    setBorder(ResourceUtils.getColor(com.lanlatix.frame.commonui.R.color.color_app_main), 6f)
                    setRoundAsCircle(true)
                }
                crownOverlay.visibility = View.VISIBLE
            } else {
                avatarImage.hierarchy.roundingParams = RoundingParams().apply {
                    setBorder(ResourceUtils.getColor(com.lanlatix.frame.commonui.R.color.color_border), 6f)
                    setRoundAsCircle(true)
                }
                crownOverlay.visibility = View.GONE
            }
            // The position is read when the row is tapped, not at bind time, so the rebind targets
            // the row's current place in the adapter.
            root.setOnClickListener {
                item.isSelected = !item.isSelected
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<AvatarImageBinding> {
        // Inflates R.layout.item_recommend_follow
        return BindingViewHolder(AvatarImageBinding.inflate(inflater, parent, false))
    }
}
