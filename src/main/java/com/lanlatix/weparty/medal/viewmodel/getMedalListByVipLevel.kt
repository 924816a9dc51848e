/*
 * Suspends while MedalModule.fetchMedals builds a MedalInfo list from a VIP level, medal ids and a
 * Long-to-Int level map, then binds that list to the caller's SingleEventLiveData.
 */
package com.lanlatix.weparty.medal.viewmodel

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.medal.MedalModule
import medal.MedalInfo

internal suspend fun MedalViewModel.getUserProfileMedalList(
    liveData: SingleEventLiveData<List<MedalInfo>>,
    vipLevel: Int,
    medalIds: List<Long>,
    medalLevels: Map<Long, Int>
) {
    BaseViewModel.bindLiveValue(this, liveData, MedalModule.fetchMedals(vipLevel, medalIds, medalLevels))
}
