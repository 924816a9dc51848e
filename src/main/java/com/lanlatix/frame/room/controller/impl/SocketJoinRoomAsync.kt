/*
 * Joins a room for the request by delegating to doJoinRoom, returning its result as is.
 */
package com.lanlatix.frame.room.controller.impl

import app.common.base.Result2
import joinroom.JoinRoomRequest
import joinroom.JoinRoomResult
import room.flow.RoomFlowListener

private suspend fun BaseJoinController<RoomFlowListener>.socketJoinRoomAsync(req: JoinRoomRequest): Result2<JoinRoomResult> {
    return doJoinRoom(req)
}
