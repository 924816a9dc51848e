package com.lanlatix.weparty.room.gift.viewmodel

import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import app.common.base.Result2
import com.lanlatix.weparty.module.gift.GiftModule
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

    /**
     * Puts the gift [id] (GiftModule's config) into [liveData], or null when there is no id or the
     * gift can't be had.
     */
    private suspend fun loadGiftInfo(id: Long?, liveData: SingleEventLiveData<GiftInfo>) {
        val gift = if (id == null || id == 0L) null else (GiftModule.fetchGiftInfo(id) as? Result2.Success<GiftInfo>)?.data
        bindLiveValue(liveData, gift)
    }
}
