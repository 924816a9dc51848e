/*
 * Loads one ranking board from the rank HTTP service and publishes it through rankListState.
 * getRankList launches a coroutine, requests the board, then fetches basic profile info for the
 * viewer and every listed uid alongside, when range is 1, their follow counts. A failed lookup
 * leaves its map empty, so items simply lack that data. Each row then gets a 1-based position, and
 * the viewer's own entry takes that position when they appear in the list.
 */
package com.lanlatix.weparty.rank.viewmodel

import androidx.lifecycle.MutableLiveData
import app.rank.api.RankApi
import applog.Logger
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.common.base.Result2
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.viewmodel.setValue
import app.rank.data.BoardInfo
import app.rank.data.RankListReq
import app.rank.data.RankListResult

class RankListViewModel : BaseViewModel() {
    companion object {
        private const val TAG = "tag_rank"
    }

    val rankListState = MutableLiveData<RankListResult>()
    /**
     * Built on first use from the app's network service, so the first getRankList call creates it.
     */
    private val rankHttpService by lazy { App.instance.networkService.create(RankApi::class.java) }

    fun getRankList(boardTimestamp: Long, boardDate: String?, range: Int, type: Int, time: Int) {
        viewModelScope.launch {
            val boardTime = DateTimeUtils.formatDateTime(boardTimestamp)
            val result = rankHttpService.getRankBoard(
                RankListReq(
                    boardInfo = BoardInfo(range = range, type = type, time = time),
                    boardTime = boardTime,
                    boardDate = boardDate
                )
            )
            Logger.log(TAG, "getRankList, range:$range, type:$type, time:$time, boardTime:$boardTime, boardDate:$boardDate", result)
            when (result) {
                is Result2.Success -> {
                    val rankListResult = result.data.data
                    if (rankListResult == null) {
                        // A success without a body still emits an empty list with no viewer entry
                        // and score type 0.
                        rankListState.setValue(RankListResult(ArrayList(), null, 0), true)
                        return@launch
                    }
                    val rankList = rankListResult.rankList
                    val size = rankList.size
                    // The viewer's uid comes first, then each row's uid; toSet later drops the
                    // duplicate when the viewer is ranked.
                    val uidList = mutableListOf<Long>().apply {
                        add(rankListResult.mineRankInfo.uid)
                        addAll(rankList.map { it.uid })
                    }
                    val deferredUserInfoMap = async {
                        ProfileModule.fetchUserInfoMap(uidList.toSet(), fromCache = false, required = setOf(UserAttr.Basic))
                    }

                    // Follow counts are fetched only for range 1; otherwise every row's extraValue
                    // ends up null.
                    val deferredFollowCounts = if (range == 1) {
                        async {
                            ProfileModule.fetchFollowCounts(uidList.toSet())
                        }
                    } else null

                    // Both requests were started before either await, so the two lookups overlap.
                    val userInfoMapResult = deferredUserInfoMap.await()
                    val followInfoCountsResult = deferredFollowCounts?.await()

                    val userInfoMap = mutableMapOf<Long, UserInfo>()
                    val followInfoCounts = mutableMapOf<Long, Long>()
                    if (userInfoMapResult is Result2.Success) userInfoMap.putAll(userInfoMapResult.data)
                    if (followInfoCountsResult is Result2.Success) followInfoCounts.putAll(followInfoCountsResult.data)
                    for (i in 0 until size) {
                        val rankItem = rankList[i]
                        rankItem.userInfo = userInfoMap[rankItem.uid]
                        // Row positions are 1-based: the item at list index 0 gets rankIndex 1.
                        rankItem.rankIndex = i + 1
                        rankItem.extraValue = followInfoCounts[rankItem.uid]
                        // If the viewer is not in the list, their rankIndex keeps whatever the
                        // response carried.
                        if (rankItem.uid == rankListResult.mineRankInfo.uid) {
                            rankListResult.mineRankInfo.rankIndex = rankItem.rankIndex
                        }
                    }
                    rankListResult.mineRankInfo.userInfo = userInfoMap[rankListResult.mineRankInfo.uid]
                    rankListState.setValue(RankListResult(rankListResult.rankList, rankListResult.mineRankInfo, rankListResult.scoreType), true)
                }

                is Result2.Failed -> {
                    // On failure the rows already shown are kept, the viewer entry is cleared and
                    // the result is marked not enabled.
                    val list = rankListState.value?.rankList ?: ArrayList()
                    RankListResult(list, null, 0).also {
                        it.enabled = false
                        rankListState.setValue(it, true)
                    }
                }
            }
        }
    }
}
