/*
 * Joins a room by running the socket join and the room info request concurrently and combining
 * their results. The shared pendingRoomId marks a join in flight, so a second request for the same
 * room is turned away. Only when both calls succeed does it leave the previous room (unless
 * rejoining), store roomInfo and the tokens, set the RTC type and move the room state to ROOM_IN.
 */
package com.lanlatix.frame.room.controller.impl

import android.os.SystemClock
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomSameJoiningError
import com.lanlatix.frame.room.data.RoomState
import app.room.FlowStateInfo
import joinmodels.JoinRoomRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import applog.Logger
import app.common.base.Result2
import room.flow.RoomFlowListener

internal suspend fun <L : RoomFlowListener> BaseJoinController<L>.joinRoomBlock(
    scope: CoroutineScope,
    req: JoinRoomRequest
): Result2<Any> {
    val roomId = getRoomId()
    // A rejoin of the current room skips this shortcut and joins again.
    if (roomId != null && roomId == req.roomId && !req.isRejoin) {
        Logger.info("tag_room_flow", "joinRoom, already joined, joinedRoomId:${roomId}")
        return Result2.Success(Any())
    }
    // A request for a different room is not blocked here; it overwrites pendingRoomId below.
    pendingRoomId?.let { otherRequest ->
        if (otherRequest == req.roomId) {
            Logger.info("tag_room_flow", "joinRoom, same room joining, joiningRoomId:${req.roomId}")
            return Result2.Error(RoomSameJoiningError())
        }
    }

    // Set before launching, so an overlapping call for this room hits the same-room check above.
    pendingRoomId = req.roomId
    // The socket join and the room info request run in parallel.
    val socketDeferred = scope.async {
        socketJoinRoomAsync(req)
    }
    val roomInfoDeferred = scope.async {
        getRoomInfoAsync(req)
    }
    // Both results are awaited first, so when both fail the room info error is the one returned.
    val socketRsp = socketDeferred.await()
    val roomInfoRsp = roomInfoDeferred.await()
    if (roomInfoRsp is Result2.Error) {
        // Cleared only when the error data is a Long equal to the pending id; otherwise
        // pendingRoomId stays set.
        if (pendingRoomId == roomInfoRsp.error.data as? Long) {
            pendingRoomId = null
        }
        return roomInfoRsp
    }
    if (socketRsp is Result2.Error) {
        if (pendingRoomId == socketRsp.error.data as? Long) {
            pendingRoomId = null
        }
        return socketRsp
    }

    if (!req.isRejoin) {
        // Runs before roomInfo is replaced below, so getRoomId() still reports the previous room.
        leaveLastRoom(getRoomId(), LeaveRoomReason.ENTER_OTHER_ROOM, false)
    }
    pendingRoomId = null
    roomInfo = (roomInfoRsp as Result2.Success).data
    pendingRoomToken = req.roomToken
    val socketResult = (socketRsp as Result2.Success).data
    roomService.getMediaEngine().setRtcType(RtcType.fromValue(socketResult.rtcType))
    handleFlowStateInfo(socketResult.flowStateInfo)

    // Elapsed realtime is monotonic, so later durations are not affected by wall clock changes.
    roomInfo?.joinedRoomTime = SystemClock.elapsedRealtime()
    channelToken = req.channelToken
    val flowStateInfo = FlowStateInfo()
    flowStateInfo.roomId = req.roomId
    flowStateInfo.channelToken = req.channelToken
    flowStateInfo.roomToken = socketResult.roomToken
    flowStateInfo.isOwner = roomInfo?.ownerUid == roomService.getLoginUser().uid
    flowStateInfo.mediaChannel = socketResult.mediaChannel
    setRoomState(RoomState.ROOM_IN, flowStateInfo)
    // The caller receives the socket join result, not the room info.
    return socketRsp
}
