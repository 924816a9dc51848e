/*
 * Contract for seat views that receive an emotion notification along with a force flag.
 */
package com.lanlatix.weparty.room.micseat.decor

import emotion.event.SendEmotionNotify

interface SeatEventCallback : SeatView {
    fun onSeatEvent(notify: SendEmotionNotify, isForce: Boolean)
}
