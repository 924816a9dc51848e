/*
 * Forwards the follow manager's fetchFollowCount result for uid to liveData unchanged, success or
 * failure alike, without touching specialFollowList.
 */
package com.lanlatix.weparty.follow.viewmodel

import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.follow.manager.getFollowManager

internal suspend fun FollowViewModel.cancelSpecialFollowUser(liveData: SingleEventLiveData<Result2<Any>>, uid: Long) {
    val result = getFollowManager().fetchFollowCount(uid)
    bindLiveValue(liveData, result)
}
