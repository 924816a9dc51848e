/*
 * Forwards help-request notifications from the user protect manager into an observable live data
 * for observers, registering as a listener on creation and unregistering when the view model is
 * cleared.
 */
package com.lanlatix.weparty.userprotect.viewmodel

import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.userprotect.data.UserReqHelpNotify
import com.lanlatix.weparty.userprotect.manager.EmotionViewModel.AppLifecycleListener
import com.lanlatix.weparty.userprotect.manager.userProtectManager
import kotlinx.coroutines.launch

class UserProtectViewModel : BaseViewModel(), EmotionViewModel, AppLifecycleListener {
    override val notifyLiveData: ObservableLiveData<UserReqHelpNotify> = ObservableLiveData()

    init {
        userProtectManager().addListener(this)
    }

    override fun onUserReqHelpNotify(notifyData: UserReqHelpNotify) {
        // Emits from a coroutine launched in viewModelScope() rather than directly inside the
        // listener callback.
        viewModelScope().launch {
            emit(notifyLiveData, notifyData)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the addListener call in init.
        userProtectManager().removeListener(this)
    }

}
