/*
 * Delivers a room's welcome message to the given LiveData. When forceNet is false and lastRoomPair
 * belongs to the same room, it reuses the cached message; otherwise it fetches the message through
 * OperationModule and caches it with setRoomPair.
 */
package com.lanlatix.weparty.room.attr.viewmodel

import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.operation.OperationModule

internal suspend fun RoomAttrViewModel.getWelcomeMsg(forceNet: Boolean, roomId: Long, liveData: SingleEventLiveData<String>) {
    // Reuse the cached message when it belongs to the same room.
    if (!forceNet && lastRoomPair?.first == roomId) {
        liveData.setLiveValue(lastRoomPair?.second)
    } else {
        OperationModule.fetchRewardsByIds(roomId, listOf(GlobalConfigType.GLOBAL_ROOM_WELCOME_MSG.value)).apply {
            if (this is Result2.Success) {
                // A missing key or an empty list gives null, which is cached too, so later
                // unforced calls for this room replay null.
                val stringValue = this.data[GlobalConfigType.GLOBAL_ROOM_WELCOME_MSG.value]?.firstOrNull()
                setRoomPair(roomId, stringValue)
                liveData.bindLiveValue(stringValue)
            } else {
                // On failure, null is emitted and the cache is left as it was.
                liveData.bindLiveValue(null)
            }
        }
    }
}
