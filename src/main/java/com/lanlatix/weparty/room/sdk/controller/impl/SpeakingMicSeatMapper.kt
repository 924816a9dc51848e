/*
 * Maps a user id to that user's seat by feeding findUserMicIndex's result into getMicSeat on the
 * controller.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import room.notify.MicSeatInfo

internal class SpeakingMicSeatMapper(private val controller: WPSeatController) : (Long) -> MicSeatInfo {
    override fun invoke(uid: Long): MicSeatInfo {
        return controller.getMicSeat(controller.findUserMicIndex(uid))
    }
}
