/*
 * Asks followManager.checkFollowStatus about uid, from the cache or not as the caller chooses, and
 * posts the outcome to specialFollowList.
 */
package com.lanlatix.weparty.follow.viewmodel

import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import app.common.base.Result2
import com.lanlatix.weparty.follow.manager.followManager

internal suspend fun FollowViewModel.isUserInBlackList(uid: Long, cache: Boolean) {
    when (val result = followManager.checkFollowStatus(uid, cache)) {
        is Result2.Failed -> {
            setLiveValue(specialFollowList, result, false)
        }

        is Result2.Success -> {
            // The success pairs the uid with the data, so observers can tell which user the answer
            // belongs to.
            setLiveValue(specialFollowList, Result2.Success(uid to result.data), false)
        }
    }
}
