/*
 * Checks a reward effect URL in the ViewModel's coroutine scope, returning a new single-event
 * LiveData that is handed to checkAndDownloadEffect.
 */
package com.lanlatix.weparty.brilelio.viewmodel

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.roomtask.viewmodel.VapcEffectInfo
import com.lanlatix.weparty.module.roomtask.viewmodel.VapcEffectViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class BrileLioEffectViewModel : VapcEffectViewModel() {

    fun checkGetRewardEffect(url: String): SingleEventLiveData<VapcEffectInfo?> {
        val result = SingleEventLiveData<VapcEffectInfo?>()
        viewModelScope.launch {
            checkAndDownloadEffect(url, result)
        }
        // Returned before the launched coroutine runs, so callers must observe it.
        return result
    }
}
