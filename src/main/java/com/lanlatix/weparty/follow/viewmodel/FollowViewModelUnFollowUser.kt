/*
 * Unfollows a user through the follow manager and publishes the outcome to the caller's one-shot
 * LiveData. It then reports an unfollow statistics event with the user id, source and result, plus
 * the error on failure.
 */
package com.lanlatix.weparty.follow.viewmodel

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.frame.mvvm.viewmodel.bindLiveValue
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.follow.manager.getFollowManager
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.follow.stat.FollowStatEvent
import app.common.base.Result2

suspend fun FollowViewModel.unFollowUser(
    uid: Long,
    liveData: SingleEventLiveData<Result2<Any>>,
    from: FollowOpFrom
) {
    // The caller's from value goes only into the statistics event; the manager call always uses
    // the INITIATIVE_FOLLOW scene.
    val result = getFollowManager().followUser(
        uid,
        false,
        FromScene.INITIATIVE_FOLLOW,
        null
    )
    bindLiveValue(liveData, result)
    FollowStatEvent(FollowStatEvent.Action.UN_FOLLOW).apply {
        opUidParam.set(uid)
        sourceParam.set(from.from)
        // Any result that is not Success, including Failed, is reported as FAILED.
        val statResult = if (result is Result2.Success) {
            CommonEventValue.Result.SUCCESS
        } else {
            CommonEventValue.Result.FAILED
        }
        resultParam.set(statResult)
        if (result is Result2.Failed) {
            errorParam.set(result.error.statError)
        }
    }.report()
}
