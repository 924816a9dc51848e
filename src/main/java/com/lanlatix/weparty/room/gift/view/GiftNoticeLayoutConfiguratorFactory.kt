/*
 * Builds a GiftNoticeLayoutConfigurator bound to the component's dynamic layers and the
 * R.id.id_chat_room_gift_notice_view id, creating a new one on each invocation.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.weparty.room.R

internal class GiftNoticeLayoutConfiguratorFactory(private val comp: RoomGiftComp) : () -> GiftNoticeLayoutConfigurator {
    override fun invoke(): GiftNoticeLayoutConfigurator {
        return GiftNoticeLayoutConfigurator(comp.dynamicLayers, R.id.id_chat_room_gift_notice_view)
    }
}
