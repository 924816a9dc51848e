/*
 * Publishes the relationship-room result: an empty success when hidden, otherwise the result of
 * roomAttrController.leaveMicSeat().
 */
package com.lanlatix.weparty.room.attr.viewmodel

import app.common.base.Result2

internal suspend fun RoomAttrViewModel.getRelationShipRoom(isShow: Boolean) {
    if (!isShow) {
        relationShipRoomData.setLiveValue(Result2.Success(null))
        return
    }
    relationShipRoomData.bindLiveValue(roomAttrController.leaveMicSeat())
}
