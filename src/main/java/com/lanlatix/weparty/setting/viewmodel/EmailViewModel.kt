/*
 * Fetches a user's mail status and exposes it through mailState. The request runs in
 * viewModelScope; on success the SocketResponse payload is unwrapped into EmailState and posted,
 * while a failure leaves mailState unchanged.
 */
package com.lanlatix.weparty.setting.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.setting.data.EmailState
import kotlinx.coroutines.launch
import account.api.AccountService
import androidx.lifecycle.viewModelScope

class EmailViewModel : BaseViewModel() {

    /**
     * This is a Lazy holder, not a delegate: the service is created on the first read of
     * emailService.value and reused afterwards.
     */
    val emailService = lazy {
        App.instance.networkService.create(
            AccountService::class.java
        )
    }

    val mailState = MutableLiveData<EmailState>()



    fun getUserMailStatus(uid: Long) {
        viewModelScope.launch {
            when (val res = emailService.value.getUserMailStatus(uid)) {
                is Result2.Success -> {
                val data = (res.data as SocketResponse<*>).data as EmailState
                        setLiveValue(mailState, data, true)
                }
                is Result2.Failed -> {
                }
            }
        }
    }

}
