/*
 * Listener action that, when dispatched, passes its stored speaking-state list to a mic listener's
 * onMicListChanged.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.listener2.RoomMicListener
import room.notify.MemberSpeaking

/**
 * 清空麦位说话Action
 */
internal class ClearMicSeatSpeakingAction(private val changed: List<MemberSpeaking>) : (RoomMicListener) -> Unit {
    override fun invoke(listener: RoomMicListener) {
        listener.onMicListChanged(changed)
    }
}
