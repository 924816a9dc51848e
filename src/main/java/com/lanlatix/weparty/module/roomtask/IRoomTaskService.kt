package com.lanlatix.weparty.module.roomtask

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.roomtask.viewmodel.RoomTaskDataSource

/**
 * Contract of the room task module, shared by its real service and the empty fallback.
 */
interface IRoomTaskService : ServiceProvider<IRoomTaskService> {
    /**
     * Room task state scoped to owner; null while the module is not loaded.
     */
    fun obtainViewModel(owner: ViewModelStoreOwner): RoomTaskDataSource?
}
