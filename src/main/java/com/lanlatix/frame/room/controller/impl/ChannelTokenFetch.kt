/*
 * Fetches an RTC token for a channel, returning it only if the current room id still matches the
 * channel.
 */
package com.lanlatix.frame.room.controller.impl

import app.common.base.Result2
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.room.data.RoomJoinedChangedError
import room.flow.RoomFlowListener

/**
 * 异步获取RTC token
 */
private suspend fun BaseJoinController<RoomFlowListener>.getChannelToken(channel: String): Result2<String> {
    val rtcType: RtcType = getRoomService().getRtcInfo().rtcType
    val tokenRet = joiningChannelId(channel, rtcType)
    // Read after the token request, so the check reflects the room once that request returns; an
    // error here is returned as is.
    val currentRoomIdRet = roomIdResult
    if (currentRoomIdRet is Result2.Error) {
        return currentRoomIdRet
    }
    val currentRoomId = (currentRoomIdRet as Result2.Success<Long>).value
    if (channel != currentRoomId.toString()) {
        // 异步获取房间token期间离开房间了
        return Result2.Error(RoomJoinedChangedError())
    }
    return tokenRet
}
