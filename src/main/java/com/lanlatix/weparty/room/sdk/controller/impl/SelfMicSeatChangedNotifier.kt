/*
 * Hands a single MicSeatInfo to each listener through onMicSeatChanged; the same instance goes to
 * every listener.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.listener2.RoomMicListener
import room.notify.MicSeatInfo

internal class SelfMicSeatChangedNotifier(private val micSeatInfo: MicSeatInfo) : (RoomMicListener) -> Unit {
    override fun invoke(it: RoomMicListener) {
        it.onMicSeatChanged(micSeatInfo)
    }
}
