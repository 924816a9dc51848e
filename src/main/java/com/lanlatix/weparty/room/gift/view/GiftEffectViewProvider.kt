/*
 * Each call builds a new gift effect slot on comp's dynamic layers, bound to the gift effect view
 * id.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.room.R

class GiftEffectViewProvider(private val comp: RoomGiftComp) : () -> GiftEffectDynamicView {
    override fun invoke(): GiftEffectDynamicView {
        return GiftEffectDynamicView(comp.dynamicLayers, R.id.id_chat_room_gift_effect_view)
    }
}
