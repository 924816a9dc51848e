package com.lanlatix.weparty.module.roomtask

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.roomtask.viewmodel.RoomTaskDataSource

/**
 * Facade for the dynamic room task module; calls forward to getService(), which is the empty
 * fallback until the module is installed.
 */
object RoomTaskModule : BaseDynamicModule<IRoomTaskService>(IRoomTaskService::class), IRoomTaskService {

    override fun getModuleName(): String = "roomtask"

    /**
     * Fallback while the module is not loaded: there is no room task state, so it answers null.
     */
    override fun emptyService(): ServiceProvider<IRoomTaskService> {
        return object : IRoomTaskService {
            override fun getService(): ServiceProvider<IRoomTaskService>? = null

            override fun obtainViewModel(owner: ViewModelStoreOwner): RoomTaskDataSource? = null
        }
    }

    /**
     * register() runs first, so asking for the state starts loading the module when it is absent.
     */
    override fun obtainViewModel(owner: ViewModelStoreOwner): RoomTaskDataSource? {
        register()
        return getService().obtainViewModel(owner)
    }
}
