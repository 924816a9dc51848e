/*
 * Serves as the app-wide entry point for the "pk" dynamic module. Every IPKService call is
 * forwarded unchanged to getService(). When that resolves to the fallback, lifecycle calls do
 * nothing, observePkState returns null, fetchPkInfo fails with AABModuleNotInitError, and every
 * Boolean query returns false. Callers therefore do not need to check whether the module is
 * loaded, but they must handle the null and failure results.
 */
package com.lanlatix.weparty.module.pk

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.module.pk.data.RoomPkInfo
import app.common.base.Result2
import app.viewmodel.LiveDataProvider

object PKModule : BaseDynamicModule<IPKService>(IPKService::class), IPKService {
    override fun getModuleName(): String {
        return "pk"
    }

    // Fallback used while the dynamic module is not initialized.
    override fun emptyService(): ServiceProvider<IPKService> {
        // A new anonymous object is built on each call. Its Boolean checks all report false, so PK
        // appears unavailable.
        return object : IPKService {
            override fun clear() = Unit

            override fun release() = Unit

            override fun observePkState(owner: ViewModelStoreOwner): LiveDataProvider? {
                return null
            }

            override fun refresh() = Unit

            override suspend fun fetchPkInfo(roomId: Long): Result2<RoomPkInfo?> {
                // This is a Failed result rather than one holding null info, so callers can tell
                // an unloaded module apart from missing PK data.
                return Result2.Failed(AABModuleNotInitError())
            }

            override fun isPkInProgress(): Boolean {
                return false
            }

            override fun isPkActive(): Boolean {
                return false
            }

            override fun isPkEnabled(): Boolean {
                return false
            }

            override fun isPkReady(): Boolean {
                return false
            }

            override suspend fun checkPkAvailable(): Boolean {
                return false
            }

            /**
             * The fallback itself exposes no further service.
             */
            override fun getService(): ServiceProvider<IPKService>? {
                return null
            }
        }
    }

    /**
     * getService() returns an IPKService, either the loaded one or the fallback.
     */
    override fun clear() = getService().clear()

    override fun release() = getService().release()

    /**
     * Null is possible here, for example whenever the fallback is in use.
     */
    override fun observePkState(owner: ViewModelStoreOwner): LiveDataProvider? {
        return getService().observePkState(owner)
    }

    override fun refresh() = getService().refresh()

    /**
     * Suspends for as long as the resolved service does.
     */
    override suspend fun fetchPkInfo(roomId: Long): Result2<RoomPkInfo?> {
        return getService().fetchPkInfo(roomId)
    }

    override fun isPkInProgress(): Boolean {
        return getService().isPkInProgress()
    }

    override fun isPkActive(): Boolean {
        return getService().isPkActive()
    }

    override fun isPkEnabled(): Boolean {
        return getService().isPkEnabled()
    }

    override fun isPkReady(): Boolean {
        return getService().isPkReady()
    }

    override suspend fun checkPkAvailable(): Boolean {
        return getService().checkPkAvailable()
    }
}
