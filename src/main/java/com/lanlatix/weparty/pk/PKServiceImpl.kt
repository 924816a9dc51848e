/*
 * Implements IPKService by forwarding PK queries and actions to pkManager and by handing out a
 * PKViewModel for observing state. Room-scoped checks first resolve the owner id from RoomModule.
 */
package com.lanlatix.weparty.pk

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.pk.IPKService
import com.lanlatix.weparty.module.pk.data.RoomPkInfo
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.pk.manager.pkManager
import com.lanlatix.weparty.pk.viewmodel.PKViewModel
import com.lanlatix.weparty.pk.viewmodel.PKViewModelFactory
import app.viewmodel.LiveDataProvider
import app.common.base.Result2

class PKServiceImpl : IPKService {

    /**
     * Acts as its own service provider.
     */
    override fun getService(): ServiceProvider<IPKService> = this

    override suspend fun fetchPkInfo(roomId: Long): Result2<RoomPkInfo> {
        return pkManager.fetchRoomPkInfo(roomId)
    }

    override fun isPkInProgress(): Boolean {
        return pkManager.isPkOpen()
    }

    override fun isPkActive(): Boolean {
        // With no owner id there is no room to check, so the answer is false.
        val roomId = RoomModule.getOwnerId() ?: return false
        return pkManager.isPkInRoom(roomId)
    }

    override fun isPkReady(): Boolean {
        return pkManager.isInPk()
    }

    override fun isPkEnabled(): Boolean {
        val roomId = RoomModule.getOwnerId() ?: return false
        return pkManager.canStartPk(roomId)
    }

    override fun refresh() {
        pkManager.clearPkState()
    }

    override suspend fun checkPkAvailable(): Boolean = pkManager.checkPkEnabled()

    override fun clear() {
        pkManager.clear()
    }

    override fun release() {
        pkManager.refreshPk()
    }

    /**
     * Returns the PKViewModel held in the owner's ViewModelStore, so repeated calls with one owner
     * share an instance even though a new factory is made each time.
     */
    override fun observePkState(owner: ViewModelStoreOwner): LiveDataProvider {
        val factory = PKViewModelFactory()
        return ViewModelProvider(owner, factory)[PKViewModel::class.java]
    }

}
