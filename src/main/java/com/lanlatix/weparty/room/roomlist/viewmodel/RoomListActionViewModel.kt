/*
 * Decides what the room list prompts on opening. In a coroutine tied to the view model, a
 * logged-in user's session is checked first and the new-user gift is fetched next. The sign-in
 * config is fetched only if no gift came back. Each result is posted to its own gated live data
 * for the screen to observe. A failed session check, or a fetch that returns null, posts nothing.
 */
package com.lanlatix.weparty.room.roomlist.viewmodel

import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.operation.OperationModule
import com.lanlatix.weparty.module.profile.ProfileModule
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.common.base.Result2

class RoomListActionViewModel : BaseViewModel() {
    val newUserGiftAction = DefaultGatedLiveData<ShowNewUserGiftAction>()
    val signInAction = DefaultGatedLiveData<ShowSignInAction>()
    val homeLoadError = DefaultGatedLiveData<Boolean>()

    fun getHomeAction(isAccountLogin: Boolean) {
        viewModelScope.launch {
            if (isAccountLogin) {
                val currentUid = ProfileModule.getSelfUid()
                val result = AccountModule.checkSession(currentUid)
                // Only a successful check posts its data; any other result leaves homeLoadError as
                // it was.
                if (result is Result2.Success) {
                    setLiveValue(homeLoadError, result.data, true)
                }
            }
            val newUserGiftData = OperationModule.fetchNewUserGift(true)
            newUserGiftData?.let {
                setLiveValue(newUserGiftAction, ShowNewUserGiftAction(it), true)
            }

            // The sign-in action is only offered when there is no new-user gift to show
            if (newUserGiftData != null) return@launch
            val config = OperationModule.fetchCurrentConfig()
            config?.let {
                setLiveValue(signInAction, ShowSignInAction(it), true)
            }
        }
    }
}
