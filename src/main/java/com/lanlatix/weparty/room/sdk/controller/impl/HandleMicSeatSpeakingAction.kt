/*
 * Listener action that, when dispatched, passes its stored speaking-state list to a mic listener's
 * onMicListChanged.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.listener2.RoomMicListener
import room.notify.MemberSpeaking

/**
 * 处理麦位说话action
 */
internal class HandleMicSeatSpeakingAction(private val changed: ArrayList<MemberSpeaking>) : (RoomMicListener) -> Unit {
    override fun invoke(listener: RoomMicListener) {
        listener.onMicListChanged(changed)
    }
}
