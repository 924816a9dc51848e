/*
 * Runs followUserInner for each uid in the set, maps every result to a Boolean, and posts the
 * collected list to followStatus as one success result.
 */
package com.lanlatix.weparty.follow.viewmodel

import com.lanlatix.frame.mvvm.viewmodel.setLiveValue
import app.common.base.Result2
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toCollection

// Follows every uid in turn and publishes one success flag per uid.
internal suspend fun FollowViewModel.followUsers(
    uidSet: Set<Long>,
    from: FollowOpFrom,
    scene: FromScene,
    followInRoom: Long?
) {
    val list = mutableListOf<Boolean>()
    // The flow runs the calls one after another, so the flags follow the set's iteration order,
    // and a failed follow only adds false without stopping the rest.
    uidSet.asFlow().map { uid ->
        when (followUserInner(uid, from, scene, followInRoom)) {
            is Result2.Failed -> false
            is Result2.Success -> {
                true
            }
        }
    }.toCollection(list)
    // An empty set posts an empty list.
    setLiveValue(followStatus, Result2.Success(list), true)
}
