package com.lanlatix.frame.room.controller.impl

import base.Result2
import joinroom.JoinRoomResult
import listener.RoomFlowListener

/**
 * Joins with a null argument and returns the internal result unchanged.
 */
private suspend fun BaseJoinController<RoomFlowListener>.joinRoomSuspend(): Result2<JoinRoomResult> {
    return joinRoomInternal(null)
}
