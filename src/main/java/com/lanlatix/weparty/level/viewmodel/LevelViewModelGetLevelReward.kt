/*
 * Claims the reward for a level and posts a Boolean outcome to a single-event LiveData, optionally
 * refreshing the current user's level list on success.
 */
package com.lanlatix.weparty.level.viewmodel

import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.profile.ProfileModule

internal suspend fun LevelViewModel.loadLevelReward(liveData: SingleEventLiveData<Result2<Boolean>>, level: Int, loadLevelInfo: Boolean) {
    val result = when (val rlt = levelHttpService.getLevelReward(level)) {
        is Result2.Success -> {
            if (loadLevelInfo) {
                // Only reached when the claim succeeded, and called before the result is posted.
                loadUserLevelInfoList(ProfileModule.getSelfUid())
            }
            // The success payload is always true; a failure is passed through unchanged.
            Result2.Success(true)
        }
        is Result2.Failed -> rlt
    }
    liveData.bindLiveValue(this, result)
}
