/*
 * Loads region user info for another user through the profile manager and binds the whole Result2,
 * so observers see failures as well as successes.
 */
package com.lanlatix.weparty.profile.viewmodel

import com.lanlatix.frame.mvvm.viewmodel.bindLiveValue
import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.profile.data.RegionUserRes
import com.lanlatix.weparty.profile.manager.profileManager

suspend fun ProfileViewModel.getRegionUserInfo(liveData: SingleEventLiveData<Result2<RegionUserRes>>, otherId: String) {
    val result = profileManager.getRegionUserInfo(otherId)
    bindLiveValue(liveData, result)
}
