package com.lanlatix.weparty.room.gift.view

import android.view.View

/**
 * Maps the receivers' UIDs to their seat views.
 */
class UidSetToViewsMapper(
    private val comp: RoomGiftComp
) : (Set<Long>) -> Set<View> {

    /**
     * Each UID maps to a seat view or null. Duplicate views and all nulls collapse into single
     * entries, so the result can be smaller than uidSet.
     */
    override fun invoke(uidSet: Set<Long>): Set<View> {
        return uidSet.map { comp.getGiftTargetView(it) }.toSet()
    }
}
