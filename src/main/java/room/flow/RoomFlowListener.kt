/*
 * Room entry and exit callbacks; both default to doing nothing.
 */
package room.flow

import app.room.FlowStateInfo

interface RoomFlowListener {
    fun onRoomIn(roomId: Long, flowStateInfo: FlowStateInfo) {}
    fun onRoomLeaved(roomId: Long, flowStateInfo: FlowStateInfo) {}
}
