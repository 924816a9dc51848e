/*
 * Wraps a RoomInfo so each listener can be called with onJoinedRoomInfoUpdate.
 */
package com.lanlatix.frame.room.controller.impl

import com.lanlatix.frame.room.data.RoomInfo
import room.flow.RoomFlowListener

internal class JoinedRoomInfoUpdateCallback(
    private val roomInfo: RoomInfo,
) : (RoomFlowListener) -> Unit {
    override fun invoke(l: RoomFlowListener) {
        l.onJoinedRoomInfoUpdate(roomInfo)
    }
}
