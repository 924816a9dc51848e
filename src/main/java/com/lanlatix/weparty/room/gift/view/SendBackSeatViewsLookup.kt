/*
 * Maps each receiver uid to its gift target view; uids that share a view collapse into one entry
 * in the returned set.
 */
package com.lanlatix.weparty.room.gift.view

import android.view.View

internal class SendBackSeatViewsLookup(private val comp: RoomGiftComp) : (Set<Long>) -> Set<View> {
    override fun invoke(toUidSet: Set<Long>): Set<View> {
        return toUidSet.map { comp.getGiftTargetView(it) }.toSet()
    }
}
