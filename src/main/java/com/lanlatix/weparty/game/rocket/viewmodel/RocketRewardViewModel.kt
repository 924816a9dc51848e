/*
 * Loads the reward list for a rocket round and level and fills in basic profile info for each
 * ranked user. The result is split into two LiveData lists: the current user's own rewards and the
 * ranked reward rows.
 */
package com.lanlatix.weparty.game.rocket.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.base.Result2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.game.R
import com.lanlatix.weparty.game.rocket.manager.getRocketManager
import com.lanlatix.weparty.module.game.rocket.RocketLevel
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import kotlinx.coroutines.launch
import resource.ResourceUtils

class RocketRewardViewModel : BaseViewModel() {

    val rewardUsers = MutableLiveData<List<RewardItem2>>()
    val rewardItems = MutableLiveData<List<RewardItem2>>()

    fun getRewardUserList(roundNum: Int, level: RocketLevel) {
        viewModelScope.launch {
            val result =
                getRocketManager().getRewardUserList(roundNum, level)

            // A failed request gives an empty rank list, and the steps below still run with it.
            val rankInfo = if (result is Result2.Success) {
                result.data.getRankInfo()
            } else {
                emptyList()
            }

            val userInfoResult =
                ProfileModule.fetchUserInfoMap(rankInfo.map { it.uid }.toSet(), required = setOf(UserAttr.Basic))
            // If the profile fetch fails, every entry's userInfo ends up null.
            val userInfoMap = if (userInfoResult is Result2.Success) userInfoResult.data else null
            rankInfo.forEach {
                it.userInfo = userInfoMap?.get(it.uid)
            }

            var addTitle = false
            var addTop3Divider = false
            val myRewards = mutableListOf<MyRewardItem>()
            val rewards = mutableListOf<RewardItem2>()
            // Sorted by rank, a titled header goes before the first entry ranked 3 or better and
            // an untitled divider before the first entry ranked above 3. For ranks 1, 2, 5 this
            // gives: header, 1, 2, divider, 5.
            rankInfo.sortedBy { it.rank }.forEach {
                if (it.uid == ProfileModule.getSelfUid()) {
                    myRewards.addAll(it.rewards.map { gift -> MyRewardItem(data = gift) })
                }
                if (it.rank <= 3) {
                    if (!addTitle) {
                        addTitle = true
                        // The count shown is the size of the whole rank list, not only the top
                        // three.
                        rewards.add(RewardTitleItem(title = ResourceUtils.getString(R.string.game_rocket_reward_count, rankInfo.size.toString())))
                    }
                } else if (!addTop3Divider) {
                    addTop3Divider = true
                    rewards.add(RewardTitleItem(null))
                }
                rewards.add(RewardDetailItem(data = it))
            }
            // When the current user has no rewards, a single placeholder item is shown instead.
            setLiveValue(rewardUsers, myRewards.ifEmpty { listOf(RewardPlaceholderItem) }, true)
            setLiveValue(rewardItems, rewards, true)
        }
    }
}
