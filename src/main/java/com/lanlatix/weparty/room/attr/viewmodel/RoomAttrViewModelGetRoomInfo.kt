/*
 * Runs batchUpdateMics with false for the given room ids and copies the success data or the
 * failure into roomNoticeData.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import app.common.base.Result2

internal suspend fun RoomAttrViewModel.getRoomInfo(roomIds: List<Long>) {
    roomAttrController.batchUpdateMics(roomIds, false).apply {
        if (this is Result2.Success) {
            roomNoticeData.setLiveValue(Result2.Success(this.data))
        } else if (this is Result2.Failed) {
            roomNoticeData.setLiveValue(this as Result2.Failed)
        }
    }
}
