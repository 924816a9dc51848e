/*
 * Each call creates a new edge flash slot on comp's dynamic layers, bound to the flow light effect
 * view id.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.room.R

class EdgeFlashEffectViewProvider(private val comp: RoomGiftComp) : () -> EdgeFlashDynamicView {
    override fun invoke(): EdgeFlashDynamicView {
        return EdgeFlashDynamicView(comp.dynamicLayers, R.id.id_chat_room_gift_flow_light_effect_view)
    }
}
