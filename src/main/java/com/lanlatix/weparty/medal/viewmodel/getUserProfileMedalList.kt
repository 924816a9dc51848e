/*
 * Resolves a uid to a UserInfo through ProfileModule, then builds the MedalInfo list with
 * MedalModule.fetchUserMedals and binds it to the caller's SingleEventLiveData.
 */
package com.lanlatix.weparty.medal.viewmodel

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import medal.MedalInfo
import app.common.base.Result2 as ApiResult

internal suspend fun MedalViewModel.getUserProfileMedalList(
    uid: Long,
    liveData: SingleEventLiveData<List<MedalInfo>>
) {
    // The two fetches run one after the other in this coroutine, so the medal fetch waits for the
    // profile result.
    val result = ProfileModule.fetchUserInfo(uid)
    // A failed profile lookup still loads the medals, without user info
    val userInfo = (result as? ApiResult.Success<*>)?.data as UserInfo?
    BaseViewModel.bindLiveValue(this, liveData, MedalModule.fetchUserMedals(userInfo))
}
