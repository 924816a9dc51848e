/*
 * Pages through the user's room box records twenty per request and publishes the accumulated list
 * to historyList. loadHistory resets paging and asks for page one again. loadMore fetches
 * nextPage, drops records already shown, fills in level names and counterpart users, then appends.
 * Failed requests are ignored.
 */
package com.lanlatix.weparty.brilelio.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.base.Result2
import app.roombox.api.RoomBoxApi
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.brilelio.manager.getBrileLioManager
import com.lanlatix.weparty.module.profile.ProfileModule
import game.BrileLioHistoryItem
import kotlinx.coroutines.launch

class BrileLioHistoryViewModel : BaseViewModel() {
    val historyList = MutableLiveData<List<BrileLioHistoryItem>>()
    var nextPage: Int = 1
    var hasMore: Boolean = true
    /**
     * Holds record ids, not uids, so overlapping pages don't add the same record twice.
     */
    val loadedUserIds = LinkedHashSet<Long>()
    val historyItems = mutableListOf<BrileLioHistoryItem>()
    val brileLioHttpService by lazy {  App.instance.networkService.getService(RoomBoxApi::class.java) }

    fun loadHistory() {
        viewModelScope.launch {
            nextPage = 1
            hasMore = true
            loadedUserIds.clear()
            historyItems.clear()

            loadMore()
        }
    }

    fun loadMore() {
        viewModelScope.launch {
            when (val result = brileLioHttpService.getUserRoomBoxRecords(nextPage, 20)) {
                is Result2.Success -> {
                    // Advanced only on success, so after a failed call the same page is requested
                    // next time.
                    nextPage += 1
                    val response = result.data
                    val recordList = response.data?.records.orEmpty()
                    val recordByUser = recordList.filterNot { loadedUserIds.contains(it.id) }
                    // An empty page, or one whose records were all loaded before, ends paging by
                    // setting hasMore to false.
                    if (recordByUser.isEmpty()) {
                        hasMore = false
                    }
                    val uids = mutableSetOf<Long>()
                    recordByUser.forEach {
                        uids.add(it.uid)
                        uids.add(it.otherUid)
                    }
                    val userInfos = ProfileModule.fetchUserInfoMap(uids)
                    // If the profile fetch fails, the records are still appended, with text and
                    // user left unset.
                    if (userInfos is Result2.Success) {
                        recordByUser.forEach { item ->
                            item.text = getBrileLioManager().getTreasureById(item.level)?.getName(App.instance.languageManager.languageCode)
                            val userInfo = userInfos.data[item.uid]
                            // Shows the other party, looked up by otherUid.
                            item.user = userInfos.data[item.otherUid]
                        }
                    }

                    // 添加到已加载记录中
                    loadedUserIds.addAll(recordByUser.map { it.id })
                    historyItems.addAll(recordByUser)

                    // Publishes the full accumulated list.
                    setLiveValue(historyList, historyItems, true)
                }
                else -> { }
            }
        }
    }
}
