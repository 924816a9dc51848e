package com.lanlatix.weparty.room.gift.viewmodel

import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.module.gift.data.GiftInfo
import kotlinx.coroutines.launch

class GiftInfoViewModel : BaseViewModel() {

    /**
     * Each call returns a new LiveData. The load runs in viewModelScope, so it is cancelled if the
     * ViewModel is cleared first.
     */
    fun getGiftInfo(id: Long?): SingleEventLiveData<GiftInfo> {
        val liveData = SingleEventLiveData<GiftInfo>()
        viewModelScope.launch {
            loadGiftInfo(id, liveData)
        }
        return liveData
    }

}
