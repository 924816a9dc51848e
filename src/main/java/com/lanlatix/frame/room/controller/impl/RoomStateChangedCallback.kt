/*
 * Captures a state transition and its optional flow info, and passes them to each listener through
 * onRoomStateChanged when invoked.
 */
package com.lanlatix.frame.room.controller.impl

import com.lanlatix.frame.room.data.RoomState
import app.room.FlowStateInfo
import room.flow.RoomFlowListener

internal class RoomStateChangedCallback(
    private val fromState: RoomState,
    private val toState: RoomState,
    private val flowStateInfo: FlowStateInfo?,
) : (RoomFlowListener) -> Unit {
    override fun invoke(l: RoomFlowListener) {
        l.onRoomStateChanged(fromState, toState, flowStateInfo)
    }
}
