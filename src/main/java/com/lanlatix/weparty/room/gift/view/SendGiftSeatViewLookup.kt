/*
 * Maps a uid to its gift target view through the component's getGiftTargetView, just as
 * SendBackSeatViewLookup does.
 */
package com.lanlatix.weparty.room.gift.view

import android.view.View

internal class SendGiftSeatViewLookup(private val comp: RoomGiftComp) : (Long) -> View {
    override fun invoke(uid: Long): View {
        return comp.getGiftTargetView(uid)
    }
}
