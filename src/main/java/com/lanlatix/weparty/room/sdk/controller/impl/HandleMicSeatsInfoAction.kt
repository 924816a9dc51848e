/*
 * Suspend action that takes a seat controller and a map from user id to new mic seat info, and
 * removes those user ids from the room's member controller.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import kotlinx.coroutines.CoroutineScope
import room.notify.MicSeatInfo

/**
 * 处理批量麦位信息Action
 */
internal class HandleMicSeatsInfoAction(private val controller: WPSeatController, private val newUidToMicSeatMap: HashMap<Long, MicSeatInfo>) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the map's keys are used here.
        controller.roomContext.getService().getMemberController().removeMembers(newUidToMicSeatMap.keys)
    }
}
