package com.lanlatix.frame.room.controller.impl

import com.lanlatix.frame.room.data.LeaveChannelReason
import room.flow.RoomFlowListener

internal suspend fun <L : RoomFlowListener> BaseJoinController<L>.tryLeaveChannelBlock(reason: LeaveChannelReason) {
    roomService.refreshChannel()
    val lastChannelState = roomService.getChannelState()
    // Other users are still in the channel, so stay in it.
    if (lastChannelState.userCount > 1L) {
        return
    }
    leaveChannel(reason)
}
