/*
 * Wraps one room state transition (from-state, to-state and flow info) as a function object that
 * reports it to whatever RoomStateListener it is invoked with.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.frame.room.data.RoomState
import app.room.FlowStateInfo
import roomlistener.RoomStateListener

internal class RoomStateChangedCallback(
    private val fromState: RoomState,
    private val toState: RoomState,
    private val flowStateInfo: FlowStateInfo,
) : (RoomStateListener) -> Unit {

    override fun invoke(listener: RoomStateListener) {
        listener.onRoomStateChanged(fromState, toState, flowStateInfo)
    }
}
