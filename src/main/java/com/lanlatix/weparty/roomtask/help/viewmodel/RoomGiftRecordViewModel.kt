/*
 * Exposes gift record state to observers through LiveData. Loading runs on viewModelScope, so the
 * coroutine is cancelled when the view model is cleared.
 */
package com.lanlatix.weparty.roomtask.help.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.roomtask.help.GiftItemData2
import api.roomtask.RoomTaskApi
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RoomGiftRecordViewModel : BaseViewModel() {
    /**
     * The lazy delegate looks up the service on the first access to value, not at construction.
     */
    private val roomTaskHttpService = lazy {App.instance.networkService.getService(RoomTaskApi::class.java)  }

    val giftRecordSummary = MutableLiveData<GiftRecordSummary>()
    private var currentTimestamp: Long = System.currentTimeMillis()
    private var userGiftRecordList =  mutableListOf<GiftItemData2>()
    val giftRecords = MutableLiveData<List<GiftItemData2>>()
    val loading = MutableLiveData<Boolean>()

    fun loadGiftRecord() {
        viewModelScope.launch {
            // GiftRecordSummary() takes the default allCoin, so observers receive that constant
            // rather than fetched data.
            setLiveValue(giftRecordSummary, GiftRecordSummary(), true)
        }
    }
}
