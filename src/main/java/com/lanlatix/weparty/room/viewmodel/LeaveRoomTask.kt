/*
 * Leaves a room by passing the stored request and false to the joinController's switchRoom.
 */
package com.lanlatix.weparty.room.viewmodel

import app.room.LeaveRoomReq

internal class LeaveRoomTask(
    private val model: RoomFlowViewModel,
    private val leaveRoomReq: LeaveRoomReq,
) {
    suspend fun run() {
        model.joinController.switchRoom(leaveRoomReq,false)
    }
}
