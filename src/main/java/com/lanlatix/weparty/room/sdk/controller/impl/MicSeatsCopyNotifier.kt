/*
 * Delivers a seat-number-to-MicSeatInfo map to each listener via onMicMapChanged, passing the map
 * on unchanged.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.listener2.RoomMicListener
import room.notify.MicSeatInfo

internal class MicSeatsCopyNotifier(private val copyMicSeats: Map<Int, MicSeatInfo>) : (RoomMicListener) -> Unit {
    override fun invoke(it: RoomMicListener) {
        it.onMicMapChanged(copyMicSeats)
    }
}
