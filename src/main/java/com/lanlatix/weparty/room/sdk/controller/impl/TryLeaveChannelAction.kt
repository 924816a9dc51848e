package com.lanlatix.weparty.room.sdk.controller.impl

import com.lanlatix.frame.room.data.LeaveChannelReason

internal class TryLeaveChannelAction(
    private val controller: WPJoinController,
    private val reason: LeaveChannelReason
) {
    suspend operator fun invoke() {
        // The channel is kept while the count is above one, unless the socket was closed.
        if (controller.roomContext.roomService().memberService().getMemberCount() > 1 &&
            reason != LeaveChannelReason.SOCKET_CLOSED
        ) {
            return
        }
        controller.leaveChannel(reason)
    }
}
