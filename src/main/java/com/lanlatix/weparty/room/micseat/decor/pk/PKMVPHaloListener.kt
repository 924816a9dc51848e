/*
 * Seat view contract that is told whether the seat holds the PK MVP.
 */
package com.lanlatix.weparty.room.micseat.decor.pk

import com.lanlatix.weparty.room.micseat.decor.SeatView

internal interface PKMVPHaloListener: SeatView {
    fun showMVP(isMvp: Boolean)
}
