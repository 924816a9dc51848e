/*
 * Contract for seat views that accept a decoration item, which may be null.
 */
package com.lanlatix.weparty.room.micseat.decor

import com.lanlatix.weparty.module.profile.decorate.data.DecorItem

interface DecorDataCallback : SeatView {
    fun setDecorateData(decorItem: DecorItem?)
}
