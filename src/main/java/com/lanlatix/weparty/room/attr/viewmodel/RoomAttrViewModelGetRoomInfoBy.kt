/*
 * Forwards the unmuteUser result for one room into a LiveData chosen by the caller rather than a
 * fixed field.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.room.data.WPRoomInfo

internal suspend fun RoomAttrViewModel.getRoomInfoBy(liveData: SingleEventLiveData<Result2<WPRoomInfo>>,roomId: Long) {
    liveData.bindLiveValue(roomAttrController.unmuteUser(roomId))
}
