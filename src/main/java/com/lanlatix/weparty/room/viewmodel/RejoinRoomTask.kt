/*
 * Asks the view model's joinController to rejoin, then hands its result and the given LiveData to
 * bindLiveValue.
 */
package com.lanlatix.weparty.room.viewmodel

import androidx.lifecycle.LiveData
import app.common.base.Result2

internal class RejoinRoomTask(
    private val model: RoomFlowViewModel,
    private val liveData: LiveData<Result2<Any>>
) {
    suspend fun run() {
        val result = model.joinController.rejoinRoom()
        model.bindLiveValue(liveData, result)
    }
}
