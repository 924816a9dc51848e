/*
 * Seat contract that receives a seat index, which may be null.
 */
package com.lanlatix.weparty.room.micseat.decor

interface SeatNumberView : SeatView {

    fun setSeatIndex(seatIndex: Int?)
}
