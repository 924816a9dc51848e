/*
 * Defines the recent-rooms contract: load stored room ids, record an entered room, and register
 * listeners receiving updated id lists.
 */
package com.lanlatix.weparty.room.roomlist.recently.manager

import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.frame.frame.FrameState

interface RecentRoomListApi : FrameListenerRegistry<RecentRoomListApi.RoomIdsListener> {

    suspend fun loadRoomIdList(): List<Long>

    fun enterRoom(roomId: Long)

    interface RoomIdsListener : FrameState {
        fun onRoomIdsChanged(roomIds: List<Long>)
    }
}
