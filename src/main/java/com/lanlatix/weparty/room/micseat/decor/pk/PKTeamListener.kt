/*
 * Seat view contract that receives the seat's PK team for its halo.
 */
package com.lanlatix.weparty.room.micseat.decor.pk

import com.lanlatix.weparty.module.pk.data.PKTeam
import com.lanlatix.weparty.room.micseat.decor.SeatView

internal interface PKTeamListener : SeatView {
    fun showTeamHalo(team: PKTeam)
}
