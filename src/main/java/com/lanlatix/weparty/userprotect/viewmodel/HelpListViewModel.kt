/*
 * Loads help records page by page from the HTTP service, drops records already shown, and inserts
 * a time header whenever the day changes. The accumulated list is published through itemsLiveData
 * after every load. loadHelpList resets paging, day and duplicate state before requesting page
 * one, while loadMore appends the next page. Penalize info is only forwarded to its own LiveData.
 */
package com.lanlatix.weparty.userprotect.viewmodel

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import network.HttpService
import app.network.model.SocketResponse
import app.userhelp.HelpDetailItemData
import app.userhelp.HelpItemBase
import app.userhelp.HelpTimeItemData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.userprotect.data.UserForHelpInfo
import com.lanlatix.weparty.module.userprotect.data.UserForHelpListRes
import kotlinx.coroutines.launch

class HelpListViewModel : BaseViewModel() {

    /**
     * Day of the last record appended, so a header appears only when the day changes, even across
     * pages.
     */
    private var lastDay: Long = 0

    /**
     * http服务
     */
    private val helpListHttpService by lazy {
        App.instance.networkService
            .getService(HttpService::class.java)
    }

    /**
     * Advances after every successful response, even one with no new records.
     */
    private var pageNum: Long = 1
    var hasMore = true

    private val listItems = mutableListOf<HelpItemBase>()

    /**
     * Ids of every record already in listItems.
     */
    private val loadedIds = HashSet<Long>()

    val itemsLiveData = MutableLiveData<List<HelpItemBase>>()

    val penalizeInfo: MutableLiveData<UserForHelpInfo> = MutableLiveData()

    fun loadHelpList() {
        obtainScope().launch {
            pageNum = 1
            lastDay = 0L
            hasMore = true
            listItems.clear()
            loadedIds.clear()
            loadMore()
        }
    }


    fun loadMore() {
        obtainScope().launch {
            val listResult = helpListHttpService.getHelpList(pageNum, 20)
            if (listResult is Result2.Success<SocketResponse<UserForHelpListRes>>) {
                // skip records that an earlier page already delivered
                val list =
                    listResult.data.data?.records?.filter { !loadedIds.contains(it.id) }
                if (!list.isNullOrEmpty()) {
                    // If a page yields no unseen records, including when all of its records are
                    // duplicates, hasMore turns false.
                    hasMore = true
                    loadedIds.addAll(list.map { it.id })
                    val tempList = mutableListOf<HelpItemBase>()
                    // For example, with lastDay 0 and records on days 5, 5, 6, this gives header
                    // 5, record, record, header 6, record.
                    list.forEach {
                        // a time header starts each new day
                        if (it.day != lastDay) {
                            lastDay = it.day
                            tempList.add(HelpTimeItemData(it.day))
                        }
                        tempList.add(HelpDetailItemData(it))
                    }
                    listItems.addAll(tempList)
                } else {
                    hasMore = false
                }
                pageNum++
            }
            // Runs on failure too, republishing the unchanged list.
            setLiveValue(itemsLiveData, listItems, true)
        }
    }

    fun showPenalizeActionDialog(info: UserForHelpInfo) {
        obtainScope().launch {
            setLiveValue(penalizeInfo, info, true)
        }
    }
}
