/*
 * Each call builds a new banner effect slot on comp's dynamic layers, bound to the gift banner
 * view id.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.room.R

class BannerEffectViewProvider(private val comp: RoomGiftComp) : () -> BannerEffectDynamicView {
    override fun invoke(): BannerEffectDynamicView {
        return BannerEffectDynamicView(comp.dynamicLayers, R.id.id_chat_room_gift_banner_view)
    }
}
