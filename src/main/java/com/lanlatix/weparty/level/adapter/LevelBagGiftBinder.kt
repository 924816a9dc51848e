/*
 * Shows one gift from a level bag as a row with an image, a title and an optional days subtitle,
 * and tapping the row opens a reward preview for that gift. onCreateViewHolder only inflates the
 * layout. onBindViewHolder sets the click listener, the image, the title and the subtitle's
 * visibility on every bind, so a recycled row does not show its previous gift.
 */
package com.lanlatix.weparty.level.adapter

import resource.ResourceUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.weparty.level.data.GiftItemData
import com.lanlatix.weparty.module.operation.activity.ProductTypeConstant
import app.binding.MarqueeImageBinding
import app.ui.visibility.gone
import app.ui.visibility.show

class LevelBagGiftBinder : ItemViewBinder<GiftItemData, BindingViewHolder<MarqueeImageBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<MarqueeImageBinding> {
        val binding = MarqueeImageBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MarqueeImageBinding>, item: GiftItemData) {
        // The listener is built again on each bind, so the preview always gets the gift this row
        // shows now.
        holder.binding.root.setOnClickListener(RewardPreviewClickListener(item))
        val binding = holder.binding
        binding.bannerImage.setImageURI(item.giftImg)
        binding.titleText.text = item.giftName
        // Only a positive expiry count shows the subtitle. Zero or a negative count hides it with
        // gone, so it takes no space.
        if (item.giftExpiredDay > 0) {
            binding.subtitleText.show()
            binding.subtitleText.text = ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_days, "${item.giftExpiredDay}")
        } else {
            binding.subtitleText.gone()
        }
        // Coins and unnamed gifts show their amount instead of a name
        if (item.giftName.isEmpty() || (item.giftResourceType == ProductTypeConstant.Coin.type)) {
            // When giftCount is above zero, the amount is giftNum times giftCount. For example,
            // giftNum 100 and giftCount 3 show the count string with 300. Otherwise giftNum is
            // shown alone.
            binding.titleText.text = if (item.giftCount > 0) {
                ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_count, "${item.giftNum * item.giftCount}")
            } else {
                ResourceUtils.getString(com.lanlatix.frame.commonui.R.string.commonui_count, "${item.giftNum}")
            }
        } else {
            binding.titleText.text = item.giftName
        }
    }
}
