/*
 * A badge dot that, on creation, asks the repository in a coroutine whether there are new fans
 * and, on success, pushes that data as an update.
 */
package com.lanlatix.weparty.follow.dot

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotEvent
import com.lanlatix.weparty.follow.FollowRepository
import kotlinx.coroutines.launch
import result.RoomJoinResult

class FansDot(children: ArrayList<Dot> = arrayListOf()) : Dot(children, "FansDot") {
    init {
        launch {
            val res = FollowRepository.hasNewFans()
            // Any non-success result leaves the dot without an update.
            if (res is RoomJoinResult.Success) {
                update(DotEvent(res.data))
            }
        }
    }
}
