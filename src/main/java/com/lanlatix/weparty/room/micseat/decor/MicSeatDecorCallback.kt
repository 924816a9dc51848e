package com.lanlatix.weparty.room.micseat.decor

/**
 * Receives the busy state for a seat by its index.
 */
interface MicSeatDecorCallback : SeatView {
    fun setMicSeatState(seatIndex: Int, isBusy: Boolean)
}
