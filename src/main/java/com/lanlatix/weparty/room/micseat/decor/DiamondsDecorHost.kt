/*
 * Contract for seat views whose diamonds decoration takes a delay and a visibility.
 */
package com.lanlatix.weparty.room.micseat.decor

interface DiamondsDecorHost : SeatView {
    fun setDiamondsDecorDelay(delay: Long)
    fun setDiamondsDecorVisibility(visibility: Int)
}
