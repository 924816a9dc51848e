package com.lanlatix.weparty.room.gift.view

import android.view.View
import com.lanlatix.weparty.module.gift.data.GiftInfo
import databinding.LayoutGiftFallingViewBinding

/**
 * Binds a falling gift item view and loads the gift icon into it.
 */
class FreeGiftItemBinder(private val giftInfo: GiftInfo) : (View) -> Unit {

    override fun invoke(itemView: View) {
        // itemView must be inflated from layout_gift_falling_view for bind to find ivGift.
        val binding = LayoutGiftFallingViewBinding.bind(itemView)
        binding.ivGift.setImageUrl(giftInfo.iconUrl)
    }
}
