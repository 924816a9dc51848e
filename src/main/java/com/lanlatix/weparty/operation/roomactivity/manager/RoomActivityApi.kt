/*
 * Declares suspend socket calls that take a start request, a stop request, or room and activity
 * ids, and inherits registration of listeners for RoomActivityItem frames.
 */
package com.lanlatix.weparty.operation.roomactivity.manager

import cp.activity.model.StartCPActivityReq
import cp.activity.model.StopCPActivityReq
import com.lanlatix.frame.frame.FrameListenerRegistry
import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.weparty.operation.roomactivity.model.RoomActivityItem
import family.activity.model.CPActivityInfo

interface RoomActivityApi : FrameListenerRegistry<RoomActivityItem> {

    suspend fun fetchActivityList(request: StartCPActivityReq): Result2<SocketResponse<Any>>

    suspend fun fetchActivityDetail(request: StopCPActivityReq): Result2<SocketResponse<Any>>

    /**
     * Unlike the two calls above, which return SocketResponse<Any>, this result carries a typed
     * CPActivityInfo.
     */
    suspend fun queryActivityProgress(roomId: Long, activityId: Long, autoNotify: Boolean): Result2<SocketResponse<CPActivityInfo>>
}
