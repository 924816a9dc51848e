package com.lanlatix.weparty.profile.viewmodel

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.profile.manager.profileManager

suspend fun ProfileViewModel.checkEnableChangeRegion(liveData: SingleEventLiveData<Boolean>) {
    // The refreshed user info is bound as the answer, not a separate yes/no check.
    val result = profileManager.refreshCurrentUserInfo()
    bindLiveValue(liveData, result)
}
