/*
 * Overload that takes a UserInfo, which may be null: MedalModule.fetchUserMedals builds the
 * MedalInfo list from it, and bindLiveValue delivers the result to the caller's
 * SingleEventLiveData.
 */
package com.lanlatix.weparty.medal.viewmodel

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import medal.MedalInfo

internal suspend fun MedalViewModel.getUserProfileMedalList(
    liveData: SingleEventLiveData<List<MedalInfo>>,
    userInfo: UserInfo?
) {
    BaseViewModel.bindLiveValue(this, liveData, MedalModule.fetchUserMedals(userInfo))
}
