/*
 * Same shape as addToBlackList, but it calls fetchFollowing and, on success, posts uid paired with
 * false to specialFollowList before forwarding the result.
 */
package com.lanlatix.weparty.follow.viewmodel

import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.follow.manager.getFollowManager

internal suspend fun FollowViewModel.deleteBlackList(uid: Long, liveData: SingleEventLiveData<Result2<Any>>) {
    when (val result = getFollowManager().fetchFollowing(uid)) {
        is Result2.Success -> {
            setLiveValue(specialFollowList, Result2.Success(uid to false), false)
            bindLiveValue(liveData, result)
        }
        is Result2.Failed -> bindLiveValue(liveData, result)
    }
}
