package com.lanlatix.weparty.room.playcenter.manager

import family.activity.model.ActivityInfo
import com.lanlatix.frame.frame.BaseFrame
import app.common.base.Result2
import kotlinx.coroutines.launch
import playcenter.PlayCenterListener

class PlayCenterManagerImpl : BaseFrame<PlayCenterListener>(), PlayCenterManager {

    private var roomId = 0L
    private var isLoading = false
    private var isRefreshing = false
    private var lastRequestId: Long? = null
    private var playCenterData: Result2<ActivityInfo?>? = null

    /**
     * Drops the last request id so a response still in flight no longer matches it.
     */
    override fun clear() {
        lastRequestId = null
    }

    /**
     * Returns at once; the load runs in a coroutine launched on this frame.
     */
    override fun fetchPlayCenterData(roomId: Long, force: Boolean) {
        launch { getPlayCenterData(force, roomId) }
    }

}
