/*
 * Seat contract taking a lock flag plus an avatarIfLocked flag.
 */
package com.lanlatix.weparty.room.micseat.decor

interface SeatLockView : SeatView {

    fun setSeatLocked(isLocked: Boolean, avatarIfLocked: Boolean)
}
