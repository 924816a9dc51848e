/*
 * Passes a fixed list of MemberSpeaking entries to each mic listener it is invoked with, via
 * onMicListChanged.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.listener2.RoomMicListener
import room.notify.MemberSpeaking

internal class MemberSpeakingNotifier(private val changed: List<MemberSpeaking>): (RoomMicListener) -> Unit {
    override fun invoke(it: RoomMicListener) {
        it.onMicListChanged(changed)
    }
}
