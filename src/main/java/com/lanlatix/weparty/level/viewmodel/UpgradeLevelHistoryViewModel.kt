/*
 * Fetches level-up records page by page, 20 per request, appends each successful page to records
 * and publishes the full list to historyLiveData; non-success results are ignored.
 */
package com.lanlatix.weparty.level.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import app.level.api.LevelApi
import app.torbetia.LevelUpOtherRecordsRes
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.network.NetworkService
import kotlinx.coroutines.launch
import kotlin.Any

class UpgradeLevelHistoryViewModel : BaseViewModel() {
    val historyLiveData = MutableLiveData<List<Any>>()
    /**
     * Next page to request; advances only on success, so a failed page is requested again on the
     * next call.
     */
    private var page = 1
    private val records = ArrayList<Any>()
    
    // 创建 LevelApi 实例
    private val levelHttpService by lazy {
        NetworkService.instance.create(LevelApi::class.java)
    }

    fun loadRecords() {
        viewModelScope.launch {
            // Resets paging and the accumulated list before fetching page 1 again.
            page = 1
            records.clear()
            loadMore()
        }
    }

    fun loadMore() {
        viewModelScope.launch {
            when (val result = levelHttpService.getLevelUpOtherRecords(page, 20)) {
                is Result2.Success -> {
                    page++
                    val data = result.data.data
                    // A null data body counts as an empty page, yet page has already advanced.
                    val list = data?.records ?: emptyList()
                    if (list.isEmpty()) {
                    }
                    this@UpgradeLevelHistoryViewModel.records.addAll(list)
                    // Publishes the whole accumulated list, not just the new page.
                    this@UpgradeLevelHistoryViewModel.historyLiveData.setLiveValue(this@UpgradeLevelHistoryViewModel.records, true)
                }
                else -> {}
            }
        }
    }
}
