package com.lanlatix.weparty.pk

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.pk.IPKService
import com.lanlatix.weparty.module.pk.data.RoomPkInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.pk.manager.getPkManager
import com.lanlatix.weparty.pk.viewmodel.PKViewModel
import com.lanlatix.weparty.pk.viewmodel.PKViewModelFactory
import app.viewmodel.LiveDataProvider
import app.common.base.Result2

/**
 * Every call delegates to the shared manager from getPkManager().
 */
class PKServiceImpl : IPKService {

    override val service: ServiceProvider
        get() = this

    override suspend fun fetchPkInfo(roomId: Long): Result2<RoomPkInfo> {
        return getPkManager().fetchPkInfo(roomId)
    }

    override fun isPkInProgress(): Boolean {
        return getPkManager().isPkInProgress()
    }

    override fun isPkActive(): Boolean {
        // With no owner id there is no room to ask about, so this reports false.
        val roomId = RoomModule.getOwnerId() ?: return false
        return getPkManager().isRoomPkActive(roomId)
    }

    override fun isPkReady(): Boolean {
        return getPkManager().isPkReady()
    }

    override fun isPkEnabled(): Boolean {
        // As with isPkActive, no owner id means disabled.
        val roomId = RoomModule.getOwnerId() ?: return false
        return getPkManager().isRoomPkEnabled(roomId)
    }

    override fun refresh() {
        getPkManager().refresh()
    }

    override suspend fun checkPkAvailable(): Boolean = getPkManager().checkPkAvailable()

    override fun clear() {
        getPkManager().clear()
    }

    override fun release() {
        getPkManager().release()
    }

    /**
     * Returns the PKViewModel scoped to the owner, so callers sharing an owner get the same
     * instance.
     */
    override fun observePkState(owner: ViewModelStoreOwner): LiveDataProvider {
        val factory = PKViewModelFactory()
        return ViewModelProvider(owner, factory)[PKViewModel::class.java]
    }

}
