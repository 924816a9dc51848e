/*
 * Tracks recently entered room ids in memory and mirrors them to a comma-separated string in
 * RoomListLocalService. Loading falls back to that string when memory is empty, and later adopts
 * it if it differs from memory. Entering a room moves its id to the front, saves the list and
 * notifies listeners with a copy.
 */
package com.lanlatix.weparty.room.roomlist.recently.manager

import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.ext.sliceRange
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.weparty.room.datasource.local.RoomListLocalService
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecentRoomListManager : BaseFrame<RecentRoomListApi.RoomIdsListener>(), RecentRoomListApi {

    private val roomIds = SynchronizedList<Long>()

    override suspend fun loadRoomIdList(): List<Long> = withContext(dispatcher) {
        if (roomIds.items.isNotEmpty()) {
            return@withContext roomIds.toList()
        }
        // Pieces that do not parse are dropped, so "5,x,8" gives [5, 8]; this result is returned
        // before the in-memory list is updated.
        val ids = RoomListLocalService.recentRoomIdList.split(",").mapNotNull { it.toLongOrNull() }
        checkRoomIdsChangedAndNotify(ids)
        ids
    }

    override fun enterRoom(roomId: Long) {
        if (roomId <= 0) return
        launch {
            if (roomIds.items.isEmpty()) {
                roomIds.replaceAll(RoomListLocalService.recentRoomIdList.split(",").mapNotNull { it.toLongOrNull() })
            }
            // Move the room to the front of the recent list
            roomIds.remove(roomId)
            // The insert at index 0 runs under a lock on the backing list so it does not
            // interleave with other access; for example, entering 7 turns [3, 7, 9] into [7, 3,
            // 9].
            synchronized(roomIds.items) { roomIds.items.add(0, roomId) }

            // Keep at most 100 recent rooms
            val ids = roomIds.toList()
            if (ids.size > 100) {
                roomIds.replaceAll(ids.sliceRange(0, 100))
            }

            val result = roomIds.toList().joinToString(",")
            RoomListLocalService.recentRoomIdList = result
            notifyRoomIdsChanged()
        }
    }

    private fun checkRoomIdsChangedAndNotify(localIds: List<Long>) {
        launch {
            val currentIds = roomIds.toList()
            if (currentIds.isEmpty() && localIds.isEmpty()) {
                return@launch
            }
            // A size change, or any index holding a different id, replaces memory with the stored
            // ids; identical lists send no notification.
            if (currentIds.size != localIds.size) {
                // 数据被更新，需要通知所有人更新列表数据
                handleRoomIdsUpdate(localIds)
            } else {
                currentIds.forEachIndexed { index, id ->
                    if (id != localIds[index]) {
                        // 数据被更新，需要通知所有人更新列表数据
                        handleRoomIdsUpdate(localIds)
                        return@launch
                    }
                }
            }
        }
    }

    private fun handleRoomIdsUpdate(ids: List<Long>) {
        launch {
            roomIds.replaceAll(ids.sliceRange(0, 100))
            notifyRoomIdsChanged()
        }
    }

    private fun notifyRoomIdsChanged() {
        launch {
            val ids = roomIds.toList()
            // Listeners get this snapshot, not the live list.
            dispatch {
                it.onRoomIdsChanged(ids)
            }
        }
    }
}
