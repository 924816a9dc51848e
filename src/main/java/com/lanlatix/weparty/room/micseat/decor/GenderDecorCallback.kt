/*
 * Contract for seat views given a seat index and a gender, either of which may be null.
 */
package com.lanlatix.weparty.room.micseat.decor

import com.lanlatix.weparty.module.profile.data.Gender

interface GenderDecorCallback : SeatView {
    fun setGender(seatIndex: Int?, gender: Gender?)
}
