package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.room.R

/**
 * Builds the falling gift slot bound to the room's dynamic layers and falling view id.
 */
class FreeGiftFallingLayoutProvider(private val comp: RoomGiftComp) : () -> FreeGiftFallingDynamicView {
    override fun invoke(): FreeGiftFallingDynamicView {
        return FreeGiftFallingDynamicView(comp.dynamicLayers, R.id.id_chat_room_gift_falling_down_view)
    }
}
