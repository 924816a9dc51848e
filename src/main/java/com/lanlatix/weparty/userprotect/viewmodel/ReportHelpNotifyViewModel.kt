/*
 * Forwards each help-request notice from userProtectManager into a gated LiveData for observers.
 * The view model registers itself as a listener when it is constructed and unregisters in
 * onCleared, so notices stop reaching it once it is cleared.
 */
package com.lanlatix.weparty.userprotect.viewmodel

import app.mvvm.state.LiveDataHolder
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.userprotect.data.UserReqHelpNotify
import com.lanlatix.weparty.userprotect.manager.userProtectManager
import userprotect.UserProtectListener

class ReportHelpNotifyViewModel : BaseViewModel(), LiveDataHolder, UserProtectListener.Listener {

    val helpNotifyLiveData = DefaultGatedLiveData<UserReqHelpNotify>()

    override fun getLiveData() = helpNotifyLiveData

    override fun notifyUserReqHelp(notifyData: UserReqHelpNotify) {
        helpNotifyLiveData.setLiveValue(notifyData, false)
    }

    init {
        userProtectManager.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        userProtectManager.removeListener(this)
    }
}
