/*
 * Listener action that tells a mic listener the mic index in an invite notify has changed.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import app.room.listener2.RoomMicListener
import room.notify.MicSeatInviteNotify

/**
 * 麦位改变
 */
internal class MicIndexChangedAction(private val data: MicSeatInviteNotify) : (RoomMicListener) -> Unit {
    override fun invoke(listener: RoomMicListener) {
        // The raw micIndex is converted with MicIndex.fromIndex before the listener gets it.
        listener.onMicIndexChanged(MicIndex.fromIndex(data.micIndex))
    }
}
