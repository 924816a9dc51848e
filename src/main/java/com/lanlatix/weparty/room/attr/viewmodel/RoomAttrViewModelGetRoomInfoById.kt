/*
 * Fetches one room through unmuteUser and republishes it on roomConfigData, rewrapping the success
 * data as WPRoomInfo.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import app.common.base.Result2
import com.lanlatix.weparty.module.room.data.WPRoomInfo

internal suspend fun RoomAttrViewModel.getRoomInfo(roomId: Long) {
    // A result that is neither Success nor Failed leaves roomConfigData unchanged.
    roomAttrController.unmuteUser(roomId).apply {
        if (this is Result2.Success) {
            roomConfigData.setLiveValue(Result2.Success(this.data as WPRoomInfo))
        } else if (this is Result2.Failed) {
            roomConfigData.setLiveValue(this as Result2.Failed)
        }
    }
}
