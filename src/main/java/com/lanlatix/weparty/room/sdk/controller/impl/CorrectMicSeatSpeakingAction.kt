/*
 * Listener action that, when dispatched, passes its stored hideList to a mic listener's
 * onMicListChanged.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.listener2.RoomMicListener
import room.notify.MemberSpeaking

/**
 * 纠正麦位说话action
 */
internal class CorrectMicSeatSpeakingAction(private val hideList: List<MemberSpeaking>) : (RoomMicListener) -> Unit {
    override fun invoke(listener: RoomMicListener) {
        listener.onMicListChanged(hideList)
    }
}
