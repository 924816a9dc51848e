/*
 * Seat view contract that is told whether to show the PK MVP label.
 */
package com.lanlatix.weparty.room.micseat.decor.pk

import com.lanlatix.weparty.room.micseat.decor.SeatView

internal interface PKMVPLabelListener: SeatView {
    fun showMVPLabel(isMvpLabel: Boolean)
}
