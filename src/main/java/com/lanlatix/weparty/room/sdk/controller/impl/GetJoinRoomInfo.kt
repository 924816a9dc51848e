package com.lanlatix.weparty.room.sdk.controller.impl

import app.common.base.Result2
import app.room.JoinRoomReq
import app.room.api.RoomHttpApi
import app.room.model2.GetRoomsInfoReq
import com.lanlatix.frame.room.data.RoomNoExistError
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.room.data.WPRoomInfo

/**
 * The room being joined, from the server's room info (room/info): the join's second step beside
 * the socket join. A room the server does not list fails with RoomNoExistError; every failure
 * carries the room id as its data, as the join block reads it.
 */
internal suspend fun WPJoinController.getRoomInfo(req: JoinRoomReq): Result2<WPRoomInfo> {
    val result = App.instance.networkService.create(RoomHttpApi::class.java)
        .getRoomInfo(GetRoomsInfoReq(listOf(req.roomId), true))
    return when (result) {
        is Result2.Success -> {
            val info = result.data.data?.roomInfos?.firstOrNull { it.roomId == req.roomId }
            if (info != null) Result2.Success(info) else Result2.Failed(RoomNoExistError().also { it.data = req.roomId })
        }
        is Result2.Failed -> {
            result.error.data = req.roomId
            result
        }
    }
}
