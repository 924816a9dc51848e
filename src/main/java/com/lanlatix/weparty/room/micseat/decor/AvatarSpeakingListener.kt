/*
 * Seat view contract that is told whether the seat is speaking.
 */
package com.lanlatix.weparty.room.micseat.decor

internal interface AvatarSpeakingListener : SeatView {
    fun setSpeaking2(isSpeaking: Boolean)
}
