/*
 * Maps a uid to its gift target view by delegating to the component's getGiftTargetView.
 */
package com.lanlatix.weparty.room.gift.view

import android.view.View

internal class SendBackSeatViewLookup(private val comp: RoomGiftComp) : (Long) -> View {
    override fun invoke(uid: Long): View {
        return comp.getGiftTargetView(uid)
    }
}
