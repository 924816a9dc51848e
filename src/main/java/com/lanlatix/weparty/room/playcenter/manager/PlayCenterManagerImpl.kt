package com.lanlatix.weparty.room.playcenter.manager

import family.activity.model.ActivityInfo
import com.lanlatix.frame.frame.BaseFrame
import app.common.base.Result2
import com.lanlatix.frame.data.json.fromJsonClass
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.room.sdk.service.roomService
import kotlinx.coroutines.launch
import playcenter.PlayCenterListener
import com.lanlatix.weparty.room.playcenter.data.RoomActivityToolType
import com.lanlatix.weparty.room.playcenter.data.RoomPlayCenterType
import room.notify.ContentComparable
import room.playcenter.item.RoomActivityToolEntrance
import room.playcenter.item.RoomPlayCenterEntrance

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

    /**
     * Works out the room's play-center list and tells the listeners. A fetch for the room whose
     * list is loading is dropped unless forced; a forced one counts as a refresh.
     */
    private suspend fun getPlayCenterData(force: Boolean, roomId: Long) {
        if (isLoading && !force && this.roomId == roomId) return
        isRefreshing = force
        isLoading = true
        this.roomId = roomId
        val requestId = System.nanoTime()
        lastRequestId = requestId
        // The room's CP activity, as its global room config holds it.
        val cpType = GlobalConfigType.GLOBAL_ROOM_CP_ACTIVITY.value
        playCenterData = when (val result = roomService.getAttrController().requestMicSeat(cpType, roomId)) {
            is Result2.Success -> Result2.Success(result.data[cpType]?.firstOrNull()?.let { fromJsonClass(ActivityInfo::class.java, it) })
            is Result2.Failed -> result
        }
        val list = mutableListOf<ContentComparable>()
        RoomPlayCenterType.values().forEach { list.add(RoomPlayCenterEntrance(it)) }
        // The room activity, when one is known and running, comes after the play entrances.
        (playCenterData as? Result2.Success)?.data?.takeIf { it.isActive() }?.let {
            list.add(RoomActivityToolEntrance(RoomActivityToolType.CP_ACTIVITY_ENTRANCE, it.id, it.name, it.imgUrl, true, it.jumpUrl))
        }
        isLoading = false
        isRefreshing = false
        // A clear() in between drops this answer.
        if (lastRequestId == requestId) {
            dispatch { it.onDataListChanged(list) }
        }
    }

}
