/*
 * Passes the leave request's room id and reason, with the UI flag, to leaveLastRoom.
 */
package com.lanlatix.frame.room.controller.impl

import protocol.LeaveRoomRequest
import room.flow.RoomFlowListener

internal suspend fun BaseJoinController<RoomFlowListener>.tryLeaveRoomBody(req: LeaveRoomRequest, leaveUI: Boolean) {
   leaveLastRoom(req.roomId, req.reason, leaveUI)
}
