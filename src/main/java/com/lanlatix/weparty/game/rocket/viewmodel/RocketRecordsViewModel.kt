package com.lanlatix.weparty.game.rocket.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.base.Result2
import com.lanlatix.weparty.game.rocket.manager.getRocketManager
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import app.rocket.RocketRewardRecord

class RocketRecordsViewModel : BaseViewModel() {

    /**
     * Page counter for record loading; starts at 1.
     */
    var page = 1

    private var loadGeneration = 0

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

    /**
     * Loads page [page] of the user's reward records, keeps them and posts the page (the list appends
     * it); answers whether the page held any record, and moves to the next page only then.
     */
    private suspend fun requestMoreRocketRewardRecord(result: SingleEventLiveData<Boolean>) {
        val generation = loadGeneration
        val res = getRocketManager().getRocketRewardRecord(page, PAGE_SIZE)
        if (generation != loadGeneration || res !is Result2.Success) {
            bindLiveValue(result, false)
            return
        }
        val pageRecords = res.data.records.orEmpty()
        if (pageRecords.isNotEmpty()) {
            records.addAll(pageRecords)
            page++
        }
        setLiveValue(recordsLiveData, pageRecords, true)
        bindLiveValue(result, pageRecords.isNotEmpty())
    }

    /** Starts over from the first page. */
    fun refresh() {
        loadGeneration++
        page = 1
        records.clear()
        loadMoreRocketRewardRecord()
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
