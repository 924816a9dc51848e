/*
 * Joins a room. It first rejects a room that is already joined or already being joined, then runs
 * the socket join and the room-info fetch concurrently. Only when both succeed does it leave the
 * previous room, store the new room's info, key and flags, and switch the RTC type. It then moves
 * the room state to ROOM_IN and pushes mic mode, seat and attribute data to the other controllers.
 * pendingRoomId marks the join in flight; it is cleared on success, or on a failure whose error
 * data equals it.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import android.os.SystemClock
import applog.Logger
import app.common.base.Result2
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomSameJoiningError
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.sdk.service.WPRoomService
import app.room.model2.JoinRoomRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import app.room.FlowStateInfo
import app.room.JoinRoomReq

// 加入房间
internal suspend fun WPJoinController.joinRoomBlock(scope: CoroutineScope, req: JoinRoomReq): Result2<Any> {
    val joinedRoomId = getCurrentChannelId()
    // A reconnect request for the current room skips this shortcut and rejoins.
    if (joinedRoomId == req.roomId && !req.reconnectJoinRoom) {
        Logger.i("tag_room_flow", "joinRoom, already joined, joinedRoomId:$joinedRoomId")
        return Result2.Success(Any())
    }
    // This check runs after the joined-room test, so it only rejects a second join for the room
    // still in flight.
    if (pendingRoomId == req.roomId) {
        Logger.i("tag_room_flow", "joinRoom, same room joining, joiningRoomId:${req.roomId}")
        return Result2.Failed(RoomSameJoiningError())
    }
    pendingRoomId = req.roomId
    // 1. socket 加入房间
    // 2. 获取房间信息
    val socketJoinRoomDeferred = scope.async { socketJoinRoom(req) }
    // Both requests run in parallel, and both are awaited before either result is checked.
    val getRoomInfoDeferred = scope.async { getRoomInfo(req) }
    val joinRoomRes = socketJoinRoomDeferred.await()
    val roomInfoRes = getRoomInfoDeferred.await()
    // Room-info failure is checked first, so when both calls fail, its error is the one returned.
    if (roomInfoRes is Result2.Failed) {
        val data = roomInfoRes.error.data as? Long
        if (pendingRoomId == data) {
            pendingRoomId = null
        }
        return roomInfoRes
    }
    if (joinRoomRes is Result2.Failed) {
        val data = joinRoomRes.error.data as? Long
        if (pendingRoomId == data) {
            pendingRoomId = null
        }
        return joinRoomRes
    }
    // 重连的时候不走这边
    if (!req.reconnectJoinRoom) {
        // 先退出房间所有相关信息
        val lastRoomId = getCurrentChannelId()
        // Leaving the old room only after both calls succeeded means a failed join leaves the user
        // in the previous room.
        leaveLastRoom(lastRoomId, LeaveRoomReason.ENTER_OTHER_ROOM, false)
    }
    pendingRoomId = null
    // Both Failed cases returned above, so the two results are cast to Success here.
    roomInfo = (roomInfoRes as Result2.Success<WPRoomInfo>).data
    roomKey = req.password
    val joinInfo = (joinRoomRes as Result2.Success<JoinRoomRes>).data
    roomContext.mediaEngine.setRtcType(RtcType.fromValue(joinInfo.rtcType))
    // 是否匿名登录
    invisibleJoin = joinInfo.invisibleJoin
    // Uses the monotonic clock since boot, which is unaffected by wall-clock changes.
    roomInfo?.joinedRoomTime = SystemClock.elapsedRealtime()
    channelId = req.from
    val modeChannelInfo = joinInfo.micModeInfo
    val mode = (modeChannelInfo["mode"]?.micMode)?.let {
        RoomMicMode.fromModeId(it)
    }
    if (mode != null) {
        RoomType.getRoomTypeBy(mode, RoomType.CHAT)
    }
    val roomId = req.roomId
    val roomInfo = roomInfo
    val flowInfo = FlowStateInfo(roomId).apply {
        from = req.from
        onlineInfo = joinInfo.onlineInfo
        // This is false when roomInfo is null.
        isRoomOwner = roomInfo?.ownerUid == roomContext.dependencies.userId
        token = joinInfo.token
    }
    // Listeners see ROOM_IN before the seat controller receives mic mode and seat data.
    changeRoomState(RoomState.ROOM_IN, flowInfo)
    val modeInfo = joinInfo.micModeInfo
    // A missing mode entry falls back to ROOM_MIC_NORMAL, and a missing layout entry falls back to
    // ROOM_MIC_8_LAYOUT.
    val micMode = modeInfo["mode"]?.micMode?.let {
        RoomMicMode.fromModeId(it)
    } ?: RoomMicMode.ROOM_MIC_NORMAL
    val micLayout = modeInfo["layout"]?.micMode?.let {
        RoomMicMode.fromLayoutId(it)
    } ?: RoomMicMode.ROOM_MIC_8_LAYOUT
    roomContext.roomService.getSeatController().onMicModeChanged(micMode,
        micLayout,
        modeInfo
    )

    val roomMicInfo = joinInfo.roomMicInfo
    // Seat occupants are pushed only when the response carries mic info.
    if (roomMicInfo != null) {
        roomContext.roomService.getSeatController().onUserMicUpdate(
            joinInfo.roomId, roomMicInfo, joinInfo.micUserInfo, false,
            false
        )
    }
    (roomContext.roomService.getAttrController() as WPAttrController).setRoomId(req.roomId)
    // On this path the result is the socket join's Success, carrying the JoinRoomRes.
    return joinRoomRes
}
