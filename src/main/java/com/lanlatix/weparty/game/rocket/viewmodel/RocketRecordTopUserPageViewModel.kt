/*
 * Gives, per round and level, a LiveData holding at most three top reward users. Each LiveData is
 * cached, so repeat requests for the same pair share one fetch.
 */
package com.lanlatix.weparty.game.rocket.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.base.Result2
import com.lanlatix.frame.ext.subListSafe
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.game.rocket.manager.getRocketManager
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import kotlinx.coroutines.launch
import app.rocket.RocketRankUserInfo

class RocketRecordTopUserPageViewModel : BaseViewModel() {

    private val liveDataCache = mutableMapOf<Pair<Int, Int>, MutableLiveData<List<RocketRankUserInfo>>>()

    fun getRewardUserListLD(roundNum: Int, level: Int): MutableLiveData<List<RocketRankUserInfo>> {
        // A non-positive round or level returns a new, uncached LiveData with an empty list and
        // starts no fetch.
        if (roundNum <= 0 || level <= 0) {
            return MutableLiveData(emptyList())
        }
        val id = Pair(roundNum, level)
        val value = liveDataCache[id]
        if (value != null) {
            return value
        }
        val liveData = MutableLiveData<List<RocketRankUserInfo>>()
        // The LiveData is cached before the fetch starts, so a second call made while loading gets
        // it back instead of launching another request.
        liveDataCache[id] = liveData
        viewModelScope.launch {
            val result = getRocketManager().getTopRewardUsers(roundNum, RocketLevel.fromLevel(level))
            // A failure or an empty result yields an empty list; for example, five users are cut
            // to the first three.
            val displayList = if (result is Result2.Success && result.data.isNotEmpty()) {
                result.data.subListSafe(0, 3)
            } else emptyList()
            liveData.value = displayList
        }
        return liveData
    }
}
