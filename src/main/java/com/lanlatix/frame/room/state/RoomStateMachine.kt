/*
 * Tracks the room's current flow state and moves it on request: the target's enter runs first,
 * then the old and new states are recorded and every registered listener is told of the change.
 */
package com.lanlatix.frame.room.state

import com.lanlatix.frame.room.data.RoomState
import app.room.FlowStateInfo
import applog.Logger
import result.StateChangeResult
import java.util.concurrent.CopyOnWriteArraySet

class RoomStateMachine {
    private var curState: RoomState? = null
    // The state left by the most recent transition
    private var lastState: RoomState? = null
    /**
     * Copy-on-write set drops duplicate listeners and lets one add or remove listeners during
     * dispatch without breaking the iteration.
     */
    private val listeners = CopyOnWriteArraySet<StateChangeListener>()

    fun addListener(listener: StateChangeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: StateChangeListener) {
        listeners.remove(listener)
    }

    private suspend fun changeToStateInner(toState: RoomState, flowStateInfo: FlowStateInfo): StateChangeResult {
        val fromState = curState
        // enter runs while curState still holds the old state, and its result never blocks the
        // switch.
        val result = toState.enter(flowStateInfo)
        lastState = fromState
        curState = toState
        notifyStateChanged(fromState, toState, flowStateInfo)
        return result
    }

    suspend fun changeToState(toState: RoomState, flowStateInfo: FlowStateInfo): StateChangeResult {
        val result = changeToStateInner(toState, flowStateInfo)
        // lastState here already holds the state just left.
        Logger.error("tag_room_flow", "changeToState, fromState:$lastState, toState:$toState, flowStateInfo:$flowStateInfo", result)
        return result
    }

    private fun notifyStateChanged(fromState: RoomState?, toState: RoomState, flowStateInfo: FlowStateInfo) {
        dispatch { it.onStateChanged(fromState, toState, flowStateInfo) }
    }

    private fun dispatch(action: (StateChangeListener) -> Unit) {
        listeners.forEach(action)
    }
}
