/*
 * Turns a seat-kick notice's raw kickReason into a MicKickReason through fromValue and reports it
 * to each listener via onMicKicked, converting again on every call.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.listener2.RoomMicListener
import com.lanlatix.weparty.module.room.data.MicKickReason
import room.notify.MicSeatKickNotify

internal class MicKickReasonNotifier(private val data: MicSeatKickNotify): (RoomMicListener) -> Unit {
    override fun invoke(it: RoomMicListener) {
        it.onMicKicked(MicKickReason.fromValue(data.kickReason))
    }
}
