/*
 * Loads the available gift types from the gift manager and delivers them once through a
 * single-event live data.
 */
package com.lanlatix.weparty.gift.viewmodel

import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.gift.data.GiftTypesResult
import com.lanlatix.weparty.gift.manager.giftManager
import kotlinx.coroutines.launch
import com.lanlatix.frame.mvvm.viewmodel.setLiveValue

class GiftPanelViewModel : BaseViewModel() {

    /**
     * Each call returns a new, initially empty live data that a coroutine in viewModelScope fills
     * later, so callers must observe the returned object.
     */
    fun getAvailableGiftTypes(): SingleEventLiveData<GiftTypesResult> {
        val liveData = SingleEventLiveData<GiftTypesResult>()
        viewModelScope.launch {
            loadAvailableGiftTypes(liveData)
        }
        return liveData
    }

    private suspend fun loadAvailableGiftTypes(liveData: SingleEventLiveData<GiftTypesResult>) {
        val giftTypesResult = giftManager.getAvailableGiftTypes()
        liveData.setLiveValue(giftTypesResult, true)
    }

}
