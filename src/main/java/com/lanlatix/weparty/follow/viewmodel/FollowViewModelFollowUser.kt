/*
 * Runs followUserInner with the target uid, origin, scene and optional room, then publishes the
 * outcome to liveData, passing successes through unchanged and turning one server error code into
 * its own error type.
 */
package com.lanlatix.weparty.follow.viewmodel

import app.common.base.Result2
import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowBeBlack
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.module.network.data.ServerCode

internal suspend fun FollowViewModel.followUser(
    uid: Long,
    from: FollowOpFrom,
    scene: FromScene,
    followInRoom: Long?,
    liveData: SingleEventLiveData<Result2<Any>>
) {
    when (val result = followUserInner(uid, from, scene, followInRoom)) {
        is Result2.Success -> bindLiveValue(liveData, result)
        is Result2.Failed -> {
            // Being blacklisted by the target user is reported as FollowBeBlack
            val error = if (result.error.serverCode == ServerCode.FOLLOW_BE_BLACK.code) {
                FollowBeBlack()
            } else {
                // Every other server code keeps its original error object, rewrapped in a new
                // Failed.
                result.error
            }
            bindLiveValue(liveData, Result2.Failed(error))
        }
    }
}
