package com.lanlatix.weparty.game.rocket.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import app.rocket.RocketRewardRecord

class RocketRecordsViewModel : BaseViewModel() {

    /**
     * Page counter for record loading; starts at 1.
     */
    var page = 1

    val records = arrayListOf<RocketRewardRecord>()

    val recordsLiveData = MutableLiveData<List<RocketRewardRecord?>>()

    /**
     * Each call returns a fresh one-shot result for that single load; page and records keep the
     * state across calls.
     */
    fun loadMoreRocketRewardRecord(): SingleEventLiveData<Boolean> {
        return SingleEventLiveData<Boolean>().also {
            viewModelScope.launch {
                requestMoreRocketRewardRecord(it)
            }
        }
    }
}
