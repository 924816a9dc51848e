/*
 * Calls followManager.unfollowUser for uid and hands its result to the caller's single-event
 * LiveData through bindLiveValue.
 */
package com.lanlatix.weparty.follow.viewmodel

import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.follow.manager.followManager

internal suspend fun FollowViewModel.specialFollowUser(
    liveData: SingleEventLiveData<Result2<Any>>,
    uid: Long
) {
    bindLiveValue(liveData, followManager.unfollowUser(uid))
}
