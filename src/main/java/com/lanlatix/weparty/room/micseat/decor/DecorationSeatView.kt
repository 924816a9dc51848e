/*
 * Seat contract that binds optional room decoration info for a mic index and room type.
 */
package com.lanlatix.weparty.room.micseat.decor

import com.lanlatix.weparty.module.theme.data.RoomDecorateInfo

interface DecorationSeatView : SeatView {

    fun bindDecoration(micIndex: Int, info: RoomDecorateInfo?, roomType: Int)
}
