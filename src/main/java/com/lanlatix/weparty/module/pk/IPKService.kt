/*
 * Defines the PK service operations: state observation, info fetching, availability checks and
 * lifecycle calls. PKModule implements it by forwarding each call.
 */
package com.lanlatix.weparty.module.pk

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.pk.data.RoomPkInfo
import app.common.base.Result2
import app.viewmodel.LiveDataProvider

interface IPKService : ServiceProvider<IPKService> {
    fun clear()

    fun observePkState(owner: ViewModelStoreOwner): LiveDataProvider?

    fun refresh()

    /**
     * Suspends, and the info inside the result may be null.
     */
    suspend fun fetchPkInfo(roomId: Long): Result2<RoomPkInfo?>

    fun isPkInProgress(): Boolean

    fun isPkActive(): Boolean

    fun isPkEnabled(): Boolean

    suspend fun checkPkAvailable(): Boolean

    fun release()

    fun isPkReady(): Boolean
}
