/*
 * Holds a mic mode and a layout, both typed RoomMicMode, and hands them in that order to each
 * listener's onMicModeChanged.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.listener2.RoomMicListener
import com.lanlatix.weparty.module.room.data.RoomMicMode

internal class MicModeChangedNotifier(
    private val mode: RoomMicMode,
    private val layout: RoomMicMode
) : (RoomMicListener) -> Unit {
    override fun invoke(it: RoomMicListener) {
        it.onMicModeChanged(mode, layout)
    }
}
