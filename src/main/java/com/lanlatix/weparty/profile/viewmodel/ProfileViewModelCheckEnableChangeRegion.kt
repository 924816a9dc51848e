package com.lanlatix.weparty.profile.viewmodel

import com.lanlatix.frame.mvvm.viewmodel.bindLiveValue
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.profile.manager.profileManager

suspend fun ProfileViewModel.checkEnableChangeRegion(liveData: SingleEventLiveData<Boolean>) {
    // The manager's yes/no answer is bound as it is.
    val result = profileManager.checkEnableChangeRegion()
    bindLiveValue(liveData, result)
}
