/*
 * Joins a room by passing the stored request to the view model's joinController, then hands the
 * result and the given LiveData to bindLiveValue.
 */
package com.lanlatix.weparty.room.viewmodel

import androidx.lifecycle.LiveData
import app.common.base.Result2
import app.room.JoinRoomReq

internal class JoinRoomTask(
    private val model: RoomFlowViewModel,
    private val liveData: LiveData<Result2<Any>>,
    private val joinRoomReq: JoinRoomReq
) {
    suspend fun run() {
        val result = model.joinController.handleRoomState(joinRoomReq)
        model.bindLiveValue(liveData, result)
    }
}
