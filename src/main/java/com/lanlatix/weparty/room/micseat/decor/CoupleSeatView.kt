/*
 * Seat view contract that receives a couple type, which may be null.
 */
package com.lanlatix.weparty.room.micseat.decor

import com.lanlatix.weparty.module.couple.data.CoupleType

interface CoupleSeatView : SeatView {

    fun setCoupleType(coupleType: CoupleType?)
}
