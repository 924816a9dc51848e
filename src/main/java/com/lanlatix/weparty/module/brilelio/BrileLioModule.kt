/*
 * Exposes the brilelio guard feature as a singleton that forwards every IBrileLioService call to
 * the implementation returned by getService(), with BaseDynamicModule keyed on the
 * IBrileLioService class. Callers use this object directly and never hold the implementation
 * themselves. emptyService builds a stand-alone implementation whose queries answer null, false or
 * 0 and whose actions do nothing.
 */
package com.lanlatix.weparty.module.brilelio

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.brilelio.data.BrileLioData
import app.gift.api3.GiftLiveDataSource
import game.BrileLioLevelConfig

object BrileLioModule : BaseDynamicModule<IBrileLioService>(IBrileLioService::class), IBrileLioService {

    /**
     * Fixed module identifier, the string "brilelio".
     */
    override fun getModuleName(): String {
        return "brilelio"
    }

    override fun getGuardState(owner: ViewModelStoreOwner): GiftLiveDataSource? {
        return getService().getGuardState(owner)
    }

    override fun init() {
        getService().init()
    }

    /**
     * Suspends until the service's refresh completes, passing justWeb and the Boolean result
     * through unchanged.
     */
    override suspend fun refreshGuard(justWeb: Boolean): Boolean {
        return getService().refreshGuard(justWeb)
    }

    override fun updateGuardTimes(guardTime: Long, roomCloseTime: Long) {
        getService().updateGuardTimes(guardTime, roomCloseTime)
    }

    override fun getRemainingTime(endTime: Long): Long {
        return getService().getRemainingTime(endTime)
    }

    override fun isAvailable(): Boolean {
        return getService().isAvailable()
    }

    override fun isGuarding(): Boolean {
        return getService().isGuarding()
    }

    override fun getStatusInfo(guardStatus: Int): BrileLioLevelConfig? {
        return getService().getStatusInfo(guardStatus)
    }

    override fun showGuardResult(fm: FragmentManager, brileLio: BrileLioData) {
        getService().showGuardResult(fm, brileLio)
    }

    override fun showBrileLio(fm: FragmentManager, brileLio: BrileLioData) {
        getService().showBrileLio(fm, brileLio)
    }

    /**
     * Inert implementation: its own getService() yields null, so nothing chains further;
     * getGuardState and getStatusInfo give null, isAvailable and isGuarding give false, and the
     * show and update calls are no-ops.
     */
    override fun emptyService(): ServiceProvider<IBrileLioService> = object : IBrileLioService {
        override fun getService(): ServiceProvider<IBrileLioService>? = null

        override fun getGuardState(owner: ViewModelStoreOwner): GiftLiveDataSource? = null

        override fun init() {}

        // Reports failure at once without doing any work.
        override suspend fun refreshGuard(justWeb: Boolean): Boolean {
            return false
        }

        override fun updateGuardTimes(guardTime: Long, roomCloseTime: Long) {}

        // Always 0, whatever endTime is passed.
        override fun getRemainingTime(endTime: Long): Long = 0

        override fun isAvailable(): Boolean = false

        override fun isGuarding(): Boolean = false

        override fun getStatusInfo(guardStatus: Int): BrileLioLevelConfig? = null

        override fun showGuardResult(fm: FragmentManager, brileLio: BrileLioData) {}

        override fun showBrileLio(fm: FragmentManager, brileLio: BrileLioData) {}
    }

}
