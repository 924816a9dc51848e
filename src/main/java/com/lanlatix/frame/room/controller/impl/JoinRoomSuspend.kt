/*
 * Joins the room by calling joinRoomInternal with null, returning its result unchanged.
 */
package com.lanlatix.frame.room.controller.impl

import app.common.base.Result2
import joinroom.JoinRoomResult
import room.flow.RoomFlowListener

private suspend fun BaseJoinController<RoomFlowListener>.joinRoomSuspend(): Result2<JoinRoomResult> {
    return joinRoomInternal(null)
}
