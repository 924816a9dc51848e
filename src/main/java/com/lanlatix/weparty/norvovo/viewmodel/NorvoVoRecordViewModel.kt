/*
 * Loads PK records page by page through PkApi and drops records whose gameId was already seen.
 * Each new record is prepared on a thread pool, and the whole accumulated list is then republished
 * through pkListLiveData. loadPkList resets the paging, the list and the seen ids before fetching
 * page one, while loadMorePkList appends the next page. groupByTime sorts a given list newest
 * first and inserts a time header whenever the start day changes.
 */
package com.lanlatix.weparty.norvovo.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.norvovo.data.PKInfoData
import app.pk.api2.PkApi
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.base.Result2
import tormeren.DisplayItem
import tormeren.PKResultItemData as PKResultItem
import tormeren.RecordTimeItemData as RecordTimeItem

class NorvoVoRecordViewModel: BaseViewModel() {

    private val norvoVoHttpService by lazy {
        App.instance.networkService.create(PkApi::class.java)
    }

    /**
     * Becomes true when a page adds no new records, including a page made only of gameIds that
     * were already seen.
     */
    var noMoreData = false

    private var pageIndex = 1

    // 使用 LinkedHashSet 保持顺序，并使用 gameId 来检测重复数据
    private val seenGameIds = LinkedHashSet<Any>()
    private val pkList = ArrayList<PKInfoData>()
    val pkListLiveData = MutableLiveData<Result2<List<PKInfoData>>>()

    fun loadPkList() {
        viewModelScope.launch {
            pageIndex = 1
            noMoreData = false
            pkList.clear()
            seenGameIds.clear()
            loadMorePkList()
        }
    }

    fun loadMorePkList() {
        viewModelScope.launch {
            val result = norvoVoHttpService.getMyPkRecords(1, pageIndex, 20)
            (result as? Result2.Failed)?.let {
                // With nothing loaded yet, the failure is passed on; otherwise the list loaded so
                // far is sent again so the screen keeps its data.
                if (pkList.isEmpty()) {
                    pkListLiveData.setLiveValue(it, true)
                } else {
                    pkListLiveData.setLiveValue(Result2.Success(pkList), true)
                }
                return@launch
            }

            (result as? Result2.Success)?.let {
                val response = it.data
                val pkRecordRes = response.data
                val dataList = pkRecordRes?.records ?: emptyList()

                // 过滤掉已经存在的数据
                val newDataList = dataList.filterNot { data ->
                    seenGameIds.contains(data.gameId)
                }

                // 将新数据的 gameId 添加到 seenGameIds 中
                seenGameIds.addAll(newDataList.map { it.gameId })

                newDataList.forEach { data ->
                    withContext(Dispatcher.threadPoolDispatcher) {
                        data.initData()
                    }
                }
                // Advances only on success, so a failed page is requested again on the next call;
                // for example, 20 records with 5 already seen adds 15 and moves on to the next
                // page.
                pageIndex++
                noMoreData = newDataList.isEmpty()
                pkList.addAll(newDataList)
                pkListLiveData.setLiveValue(Result2.Success(pkList), true)
            }
        }
    }

    fun groupByTime(list: List<PKInfoData>): SingleEventLiveData<List<DisplayItem>> {
        val liveData = SingleEventLiveData<List<DisplayItem>>()
        viewModelScope.launch {
            withContext(Dispatcher.threadPoolDispatcher) {
                // Starts at 0, so the first record gets a header unless its day is also 0.
                var lastDay = 0L
                val listResult = list.sortedWith(StartTimeComparator())
                    .flatMap { item ->
                        val prevDay = lastDay
                        val currentDay = item.startTimeDay
                        val tempList = ArrayList<DisplayItem>()
                        if (prevDay != currentDay) {
                            lastDay = currentDay
                            // day index to epoch millis
                            tempList.add(RecordTimeItem(currentDay * 86400000))
                        }
                        tempList += PKResultItem(item)
                        tempList
                    }
                liveData.bindLiveValue(listResult)
            }
        }
        // Returned at once; the grouped list arrives on it once the background work finishes.
        return liveData
    }
}
