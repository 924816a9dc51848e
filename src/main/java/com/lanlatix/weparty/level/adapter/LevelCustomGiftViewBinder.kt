/*
 * Shows one fixed background image for each TierItem row, without reading the item. Each holder
 * inflates a CoverImageBinding, and every bind sets the same shared URL on its cover image.
 */
package com.lanlatix.weparty.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CoverImageBinding
import app.level.TierItem
import com.lanlatix.frame.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.multitype.ItemViewBinder
import com.lanlatix.frame.oss.getOssService

class LevelCustomGiftViewBinder : ItemViewBinder<TierItem, BindingViewHolder<CoverImageBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<CoverImageBinding> {
        return BindingViewHolder(
            CoverImageBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CoverImageBinding>, item: TierItem) {
        holder.binding.coverImage.setImageUrl(giftBgUrl)
    }

    companion object {
        /**
         * Set once, when the companion object is first used, and shared by every row. The OSS path
         * is turned into a URL a single time instead of on each bind.
         */
        val giftBgUrl: String = getOssService().getUrl("/big_img/user_level/level_custom_gift_bg.png")
    }
}
