/*
 * Rebuilds a join request from the stored room id and tokens and runs it as a rejoin. Every return
 * path clears the rejoining flag.
 */
package com.lanlatix.frame.room.controller.impl

import joinmodels.JoinRoomRequest
import applog.Logger
import app.common.base.Result2
import room.flow.RoomFlowListener

internal suspend fun <L : RoomFlowListener> BaseJoinController<L>.rejoinRoomBlock(): Result2<Any> {
    val roomIdResult = getRoomIdResult()
    if (roomIdResult is Result2.Error) {
        rejoining = false
        return roomIdResult
    }
    val roomId = (roomIdResult as Result2.Success).data
    val joinedRoomId = pendingRoomId
    // No rejoin is started while a join to the same room is still pending.
    if (joinedRoomId != null && joinedRoomId == roomId) {
        Logger.info("tag_room_flow", "rejoinRoom, room joining, roomId:${roomId}")
        rejoining = false
        return Result2.Success(Any())
    }
    val joinRoomReq = JoinRoomRequest(
        roomId = roomId,
        channelToken = channelToken ?: "rejoin",
        roomToken = pendingRoomToken,
        isRejoin = true,
    )
    val rejoinResult = joinRoomInternal(joinRoomReq)
    rejoining = false
    // Reset only after an actual rejoin attempt, not on the early returns.
    lastRejoinTime = 0L
    return rejoinResult
}
