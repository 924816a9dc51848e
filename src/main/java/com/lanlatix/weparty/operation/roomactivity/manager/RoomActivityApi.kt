package com.lanlatix.weparty.operation.roomactivity.manager

import cp.activity.model.StartCPActivityReq
import cp.activity.model.StopCPActivityReq
import com.lanlatix.frame.frame.FrameListenerRegistry
import roomactivity.RoomActivityItem

/**
 * Listeners registered here are typed on RoomActivityItem. Progress queries may return null when
 * no item is found.
 */
interface RoomActivityApi : FrameListenerRegistry<RoomActivityItem> {

    suspend fun fetchActivityList(request: StartCPActivityReq)

    suspend fun fetchActivityDetail(request: StopCPActivityReq)

    /**
     * isRemote selects the source of the progress result.
     */
    suspend fun queryActivityProgress(uid: Long, activityId: Long, isRemote: Boolean): RoomActivityItem?
}
