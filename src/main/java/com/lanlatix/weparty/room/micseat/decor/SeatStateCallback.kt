/*
 * Contract for seat views given a speaking state and a name text, which may be null.
 */
package com.lanlatix.weparty.room.micseat.decor

interface SeatStateCallback : SeatView {
    fun setSpeaking(isSpeaking: Boolean)
    fun setNameText(name: String?)
}
