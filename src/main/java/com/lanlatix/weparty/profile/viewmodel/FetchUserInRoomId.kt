/*
 * Looks up the room a user is in and posts the outcome to liveData through the view model's
 * bindLiveValue. A null payload or a failed request posts Result2.Failed, while a Result2 that is
 * neither Success nor Failed posts nothing.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.bindLiveValue
import com.lanlatix.frame.network.data.NetworkResultNullError
import com.lanlatix.weparty.module.profile.data.UserInRoomRes
import app.network.model.SocketResponse

internal suspend fun fetchUserInRoomId(model: ProfileViewModel, uid: Long, liveData: SingleEventLiveData<Result2<Long>>) {
    val userApi = model.profileHttpService
    val r = userApi.userInRoom(arrayListOf(uid), 0L)
    if (r is Result2.Success) {
        val userInRoom: UserInRoomRes? = (r.data as SocketResponse<*>).data as UserInRoomRes?
        if (userInRoom == null) {
            // An empty payload is reported as NetworkResultNullError rather than as room 0.
            model.bindLiveValue(liveData, Result2.Failed(NetworkResultNullError()))
        } else {
            // 0 when the user is not in any room
            val roomId = userInRoom.uid2Room[uid] ?: 0L
            model.bindLiveValue(liveData, Result2.Success(roomId))
        }
    } else if (r is Result2.Failed) {
        // The original error is forwarded unchanged.
        model.bindLiveValue(liveData, Result2.Failed(r.error))
    }
}
