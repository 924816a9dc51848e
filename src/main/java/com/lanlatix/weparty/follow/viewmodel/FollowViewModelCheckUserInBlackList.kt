/*
 * Asks the follow manager's checkFollowStatus for uid, passing cache through, and mirrors the
 * outcome into both specialFollowList and liveData.
 */
package com.lanlatix.weparty.follow.viewmodel

import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.follow.manager.getFollowManager

internal suspend fun FollowViewModel.checkUserInBlackList(
    uid: Long,
    cache: Boolean,
    liveData: SingleEventLiveData<Result2<Boolean>>
) {
    when (val result = getFollowManager().checkFollowStatus(uid, cache)) {
        is Result2.Success -> {
            // specialFollowList gets the flag keyed by uid, e.g. (42 to true), while liveData gets
            // only the bare Boolean.
            setLiveValue(specialFollowList, Result2.Success(uid to result.data), false)
            bindLiveValue(liveData, Result2.Success(result.data))
        }
        is Result2.Failed -> {
            setLiveValue(specialFollowList, result, false)
            bindLiveValue(liveData, result)
        }
    }
}
