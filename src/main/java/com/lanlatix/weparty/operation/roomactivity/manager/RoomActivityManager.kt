/*
 * Starts, stops and queries CP room activities through CpActivityApi, and keeps one cached
 * CPActivityInfo in step with the results. A progress query fills the cache, but only for
 * host-controlled activities in the current room, and works out how long the activity has been
 * running. Start and stop change that cached object in place only when the request's activity id
 * matches it. Until a query has filled the cache, start and stop change nothing locally.
 */
package com.lanlatix.weparty.operation.roomactivity.manager

import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.operation.roomactivity.data.ActivityStartRule
import com.lanlatix.weparty.module.operation.roomactivity.data.ActivityStatus
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.operation.roomactivity.model.RoomActivityItem
import cp.CpActivityApi
import cp.activity.model.StartCPActivityReq
import cp.activity.model.StopCPActivityReq
import family.activity.model.CPActivityInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import party.error.mapError

class RoomActivityManager : BaseFrame<RoomActivityItem>(), RoomActivityApi {

    /**
     * Null until queryActivityProgress stores a host-controlled activity, and replaced by each
     * later such query made in the current room.
     */
    private var cpActivityInfo: CPActivityInfo? = null

    private val roomActivityHttpService by lazy {
        App.instance.networkService.create(CpActivityApi::class.java)
    }

    override suspend fun fetchActivityList(req: StartCPActivityReq): Result2<SocketResponse<Any>> {
        // A failure comes back with its error passed through mapError, and a success is returned
        // unchanged after the cache update.
        return when (val response = roomActivityHttpService.startCpActivity(req)) {
            is Result2.Failed -> {
                Result2.Failed(response.error.mapError())
            }
            is Result2.Success -> {
                // The cache change and dispatch run in the frame's coroutine context rather than
                // the caller's.
                withContext(this.coroutineContext) {
                    if (cpActivityInfo?.activityId == req.activityId) {
                        cpActivityInfo?.let {
                            it.activityDuration = 0
                            it.activityStatus = ActivityStatus.Running.status
                            dispatch { room -> room.updateActivityInfo(it) }
                        }
                    }
                }
                response
            }
        }
    }

    override suspend fun fetchActivityDetail(req: StopCPActivityReq): Result2<SocketResponse<Any>> {
        return when (val res = roomActivityHttpService.stopCpActivity(req)) {
            is Result2.Failed -> {
                Result2.Failed(res.error.mapError())
            }
            is Result2.Success -> {
                withContext(this.coroutineContext) {
                    // This uses the same id match as start, and a stopped activity goes back to
                    // Waiting with zero duration.
                    if (cpActivityInfo?.activityId == req.activityId) {
                        cpActivityInfo?.let {
                            it.activityDuration = 0
                            it.activityStatus = ActivityStatus.Waiting.status
                            dispatch { room -> room.updateActivityInfo(it) }
                        }
                    }
                }
                res
            }
        }
    }

    override suspend fun queryActivityProgress(
        roomId: Long,
        activityId: Long,
        autoNotify: Boolean
    ): Result2<SocketResponse<CPActivityInfo>> {
        val response = roomActivityHttpService.getCpCommonActivityInfo(activityId, false)
        when (response) {
            is Result2.Success -> {
                val bizData = response.data.data ?: return Result2.Failed(CommonDataNullError())
                if (bizData.startRule == ActivityStartRule.ACTIVITY_START_PK_BY_HOST_CONTROL.rule) {
                    // This is not awaited, so the cache write and dispatch may happen after the
                    // caller already has the response.
                    launch {
                        // Only keep the info while still in the room it was requested for
                        if (roomId != RoomModule.getRoomId()) {
                            return@launch
                        }
                        cpActivityInfo = bizData
                        cpActivityInfo?.let {
                            // For example, a start of 10_000 and a current time of 15_000 give
                            // 5_000 ms. A start of 0, or one later than now, gives 0.
                            if (it.activityStartTime > 0 && System.currentTimeMillis() >= it.activityStartTime) {
                                it.activityDuration = System.currentTimeMillis() - it.activityStartTime
                            } else {
                                it.activityDuration = 0
                            }
                            if (autoNotify) {
                                dispatch { room -> room.updateActivityInfo(it) }
                            }
                        }
                    }
                }
            }
            is Result2.Failed -> {
            }
        }
        // A Failed result is returned as received, without mapError, and leaves the cache
        // untouched.
        return response
    }
}
