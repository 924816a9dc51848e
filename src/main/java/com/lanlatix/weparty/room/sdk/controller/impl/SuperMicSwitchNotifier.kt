/*
 * Passes an open flag and an isDeluxeMic flag, in that order, to each listener's
 * onMicStatusChanged.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.listener2.RoomMicListener

internal class SuperMicSwitchNotifier(
    private val open: Boolean,
    private val isDeluxeMic: Boolean
) : (RoomMicListener) -> Unit {
    override fun invoke(it: RoomMicListener) {
        it.onMicStatusChanged(open, isDeluxeMic)
    }
}
