/*
 * Loads room info for the request's room id from the room service's repository, calling prepare()
 * on that service first.
 */
package com.lanlatix.frame.room.controller.impl

import app.common.base.Result2
import joinroom.JoinRoomRequest
import com.lanlatix.frame.room.data.RoomInfo
import room.flow.RoomFlowListener

private suspend fun BaseJoinController<RoomFlowListener>.getRoomInfoAsync(req: JoinRoomRequest): Result2<RoomInfo> {
    with(getRoomService()) {
        prepare()
        return roomInfoRepository.getRoomInfo(req.roomId)
    }
}
