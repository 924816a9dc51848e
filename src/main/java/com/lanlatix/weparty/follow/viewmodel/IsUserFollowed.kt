/*
 * Queries followManager.updateFollowNotify for uid, using the cache only, and posts the outcome to
 * followedLiveData.
 */
package com.lanlatix.weparty.follow.viewmodel

import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import app.common.base.Result2
import com.lanlatix.weparty.follow.manager.followManager

internal suspend fun FollowViewModel.isUserFollowedInternal(uid: Long) {
    when (val result = followManager.updateFollowNotify(uid, onlyCache = true)) {
        is Result2.Failed -> {
            setLiveValue(followedLiveData, result, false)
        }

        is Result2.Success -> {
            // Failures are passed on unchanged with false as the last argument, while a success is
            // rewrapped around result.data with true.
            setLiveValue(followedLiveData, Result2.Success(result.data), true)
        }
    }
}
