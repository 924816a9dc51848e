/*
 * Loads the ranking board rewards and publishes them to rewardData as a display list for one board
 * type. Each getRewardData call makes one request and picks the party, gifter or star reward list
 * from the response. buildRewardList wraps that list with a time row at the top and a tips row at
 * the bottom. A missing body or a failed request publishes an empty list, with no time or tips
 * rows.
 */
package com.lanlatix.weparty.rank.viewmodel

import androidx.lifecycle.MutableLiveData
import app.rank.api.RankApi
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import app.common.base.Result2
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.rank.data.BaseRankProducer
import app.rank.data.RankRewardDetailData as RankRewardDetail
import app.rank.data.RankRewardItem
import app.rank.data.RankRewardRes as RankRewardResponse
import app.rank.data.RankRewardTimeData
import app.rank.data.RankRewardTipsData as RankRewardTips
import app.network.model.SocketResponse

class RankRewardViewModel : BaseViewModel() {

    val rewardData = MutableLiveData<List<BaseRankProducer>>()

    /**
     * Resolved on the first getRewardData call, then reused by later calls.
     */
    private val rankHttpService by lazy {
        App.instance.networkService.getService(RankApi::class.java)
    }

    fun getRewardData(type: Int) {
        viewModelScope.launch {
            val result: Result2<SocketResponse<RankRewardResponse>> = rankHttpService.getBoardRewardInfo()
            val currentTime = System.currentTimeMillis() / 1000
            if (result is Result2.Success) {
                val response = result.data.data
                // A success with no body is handled the same as a failure.
                if (response == null) {
                    rewardData.setLiveValue(emptyList(), false)
                    return@launch
                }
                // Type 0 takes party rewards and 1 gifter rewards; any other value, including
                // unknown ones, falls back to star rewards.
                when (type) {
                    0 -> {
                        rewardData.setLiveValue(buildRewardList(type, response.remainingTime, response.topPartyRewards), false)
                    }
                    1 -> {
                        rewardData.setLiveValue(buildRewardList(type, response.remainingTime, response.topGiferRewards), false)
                    }
                    else -> {
                        rewardData.setLiveValue(buildRewardList(type, response.remainingTime, response.topStarRewards), false)
                    }
                }
            } else {
                rewardData.setLiveValue(emptyList(), false)
            }
        }
    }

    /**
     * The result always starts with the time row and ends with the tips row for type. A null
     * reward list gives just those two entries, and three rewards give five.
     */
    private fun buildRewardList(
        type: Int, remainingTime: Long, rewards: List<RankRewardItem>?
    ): ArrayList<BaseRankProducer> {
        return arrayListOf<BaseRankProducer>().apply {
            // Pairs the server's remaining time with the device clock in epoch seconds, read when
            // the list is built.
            add(
                RankRewardTimeData(
                    remainingTime,
                    System.currentTimeMillis() / 1000
                )
            )
            addAll(rewards?.map { rankRewardItem ->
                RankRewardDetail(rankRewardItem)
            } ?: emptyList())
            add(RankRewardTips(type))
        }
    }
}
