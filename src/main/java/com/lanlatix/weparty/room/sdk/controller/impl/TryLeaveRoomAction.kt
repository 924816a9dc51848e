/*
 * When invoked, passes the leave request's room id and reason, plus the leaveUI flag, to the
 * controller's leaveLastRoom.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.room.LeaveRoomReq

internal class TryLeaveRoomAction(
    private val controller: WPJoinController,
    private val req: LeaveRoomReq,
    private val leaveUI: Boolean
) {
    suspend operator fun invoke() {
        controller.leaveLastRoom(req.roomId, req.reason, leaveUI)
    }
}
