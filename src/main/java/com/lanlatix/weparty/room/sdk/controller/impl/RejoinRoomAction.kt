/*
 * Performs one rejoin attempt through WPJoinController: it returns success at once if a join is
 * already pending, otherwise it fetches the room id and joins with it. Each path resets
 * controller.rejoining before returning, and only a completed join call also resets
 * lastRejoinTime.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.common.base.Result2
import app.room.JoinRoomReq
import applog.Logger

internal class RejoinRoomAction(private val controller: WPJoinController) {

    suspend operator fun invoke(): Result2<*> {
        val joiningRoomId = controller.pendingRoomId
        if (joiningRoomId != null) {
            Logger.info("tag_room_flow", "rejoinRoom, room joining, joiningRoomId:$joiningRoomId", null)
            controller.rejoining = false
            return Result2.Success(Any())
        }
        when (val roomIdResult = controller.getRoomIdFlow()) {
            is Result2.Failed -> {
                controller.rejoining = false
                return roomIdResult
            }

            is Result2.Success -> {
                // A null channelId falls back to the literal "rejoin".
                val joinRoomReq =
                    JoinRoomReq(roomIdResult.data, controller.channelId ?: "rejoin", controller.roomKey, true)
                val joinResult = controller.joinRoom(joinRoomReq)
                controller.rejoining = false
                controller.lastRejoinTime = 0L
                return joinResult
            }
        }
    }
}
