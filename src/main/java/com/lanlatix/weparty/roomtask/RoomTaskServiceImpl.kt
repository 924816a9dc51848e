/*
 * Serves itself as the room task service provider and gives out a room task view model scoped to
 * the caller's ViewModelStoreOwner.
 */
package com.lanlatix.weparty.roomtask

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.roomtask.IRoomTaskService
import com.lanlatix.weparty.module.roomtask.viewmodel.RoomTaskDataSource
import com.lanlatix.weparty.roomtask.home.viewmodel.RoomTaskViewModel

class RoomTaskServiceImpl : IRoomTaskService {

    override fun getService(): ServiceProvider<IRoomTaskService> {
        return this
    }

    override fun obtainViewModel(owner: ViewModelStoreOwner): RoomTaskDataSource {
        val viewModelProvider = ViewModelProvider(owner)
        // The owner's store keeps one RoomTaskViewModel, so calls with the same owner get the same
        // instance back.
        return viewModelProvider.get(RoomTaskViewModel::class.java)
    }
}
