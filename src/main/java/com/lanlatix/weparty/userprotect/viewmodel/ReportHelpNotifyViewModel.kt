package com.lanlatix.weparty.userprotect.viewmodel

import app.mvvm.state.LiveDataHolder
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.userprotect.data.UserReqHelpNotify
import com.lanlatix.weparty.userprotect.manager.userProtectManager
import com.lanlatix.weparty.userprotect.manager.UserProtectManager

/**
 * Relays help notifications from userProtectManager to the UI for as long as this ViewModel lives.
 */
class ReportHelpNotifyViewModel : BaseViewModel(), LiveDataHolder, UserProtectManager.Listener {

    val helpNotifyLiveData = DefaultGatedLiveData<UserReqHelpNotify>()

    override fun getLiveData() = helpNotifyLiveData

    override fun onHelpNotify(notifyData: UserReqHelpNotify) {
        helpNotifyLiveData.setValue(notifyData, false)
    }

    init {
        // Registered here and removed in onCleared, so the manager does not keep a cleared
        // ViewModel.
        userProtectManager.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        userProtectManager.removeListener(this)
    }
}
