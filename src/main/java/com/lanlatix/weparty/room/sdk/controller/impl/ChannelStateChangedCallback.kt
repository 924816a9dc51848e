/*
 * Wraps one channel state transition (from-state, to-state and flow info) as a function object
 * that reports it to whatever RoomStateListener it is invoked with.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.frame.room.data.ChannelState
import app.room.FlowStateInfo
import roomlistener.RoomStateListener

internal class ChannelStateChangedCallback(
    private val fromState: ChannelState,
    private val toState: ChannelState,
    private val flowStateInfo: FlowStateInfo,
) : (RoomStateListener) -> Unit {

    override fun invoke(listener: RoomStateListener) {
        listener.onChannelStateChanged(fromState, toState, flowStateInfo)
    }
}
