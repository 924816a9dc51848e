/*
 * Shows recommended users as avatar cells in a multi-type list. onCreateViewHolder inflates each
 * cell without attaching it to the parent. onBindViewHolder then sets the image URL and name and
 * styles the avatar from the item's isSelected flag. A tap flips that flag on the item itself and
 * asks the adapter to rebind the row, so the selection lives in the model and the view picks it up
 * on the next bind.
 */
package com.lanlatix.weparty.account.register.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import resource.ResourceUtils
import com.lanlatix.frame.image.view.NetworkImageView
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.R
import com.facebook.drawee.generic.RoundingParams
import app.account.ui.AvatarImageBinding

/**
 * 推荐用户列表item
 */
class RecommendItemBinder : ItemViewBinder<RecommendUserItem, BindingViewHolder<AvatarImageBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<AvatarImageBinding> {
        val binding = AvatarImageBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<AvatarImageBinding>, item: RecommendUserItem) {
        holder.binding.avatarImage.setImageUrl(item.user.url)
        holder.binding.nameLabel.text = item.user.name
        if (item.isSelected) {
            // A selected avatar is drawn as a circle with a 6f border in the main app color, and
            // the crown overlay is shown.
            holder.binding.avatarImage.hierarchy.roundingParams =
                    RoundingParams().apply {
                        setBorder(ResourceUtils.getColor(R.color.color_app_main), 6f)
                        setRoundAsCircle(true)
                    }
            holder.binding.crownOverlay.visibility = View.VISIBLE
        } else {
            // Both branches set the rounding and the crown visibility, so a recycled cell never
            // keeps the previous item's style.
            holder.binding.avatarImage.hierarchy.roundingParams =
                    RoundingParams().apply {
                        setBorder(ResourceUtils.getColor(R.color.color_border), 6f)
                        setRoundAsCircle(true)
                    }
            holder.binding.crownOverlay.visibility = View.GONE
        }
        holder.binding.root.setOnClickListener { toggleItemSelected(item, holder, it) }
    }

    private fun toggleItemSelected(item: RecommendUserItem, holder: BindingViewHolder<AvatarImageBinding>, view: View) {
        item.isSelected = !item.isSelected
        // Rebinding this position reruns onBindViewHolder, which applies the new border color and
        // crown state.
        adapter.notifyItemChanged(holder.bindingAdapterPosition)
    }
}
