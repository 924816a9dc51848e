/*
 * Resolves a good or short id to user info through the profile manager and posts the result to
 * liveData. Success is passed through as is. On failure, a NOT_REGISTER server code is replaced by
 * IdNoExistError, and any other error is forwarded unchanged.
 */
package com.lanlatix.weparty.profile.viewmodel

import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.bindLiveValue
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.profile.data.IdNoExistError
import com.lanlatix.weparty.profile.manager.getProfileManager

internal suspend fun fetchUserInfoByGoodOrShortId(id: String, model: ProfileViewModel, liveData: SingleEventLiveData<Result2<UserInfo>>) {
    val r = getProfileManager().getUserNoteNameRemote(id)
    if (r is Result2.Success) {
        model.bindLiveValue(liveData, r)
    } else if (r is Result2.Failed) {
        model.bindLiveValue(liveData,
            Result2.Failed(
                r.error.let {
                    // Compares the error's serverCode with the numeric code of
                    // ServerCode.NOT_REGISTER.
                    if (it.serverCode == ServerCode.NOT_REGISTER.code) {
                        IdNoExistError()
                    } else {
                        it
                    }
                }
            )
        )
    }
}
