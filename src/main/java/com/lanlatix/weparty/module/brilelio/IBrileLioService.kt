/*
 * Declares the brilelio guard contract that BrileLioModule forwards to and emptyService stubs out:
 * guard-state lookup per ViewModelStoreOwner, a suspending refresh, time updates, level-config
 * lookup by status code, and UI shown through a FragmentManager. Extending ServiceProvider means
 * an implementation must also answer getService().
 */
package com.lanlatix.weparty.module.brilelio

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.brilelio.data.BrileLioData
import app.gift.api3.GiftLiveDataSource
import game.BrileLioLevelConfig

interface IBrileLioService : ServiceProvider<IBrileLioService> {

    fun getGuardState(owner: ViewModelStoreOwner): GiftLiveDataSource?

    fun init()

    suspend fun refreshGuard(justWeb: Boolean): Boolean

    fun updateGuardTimes(guardTime: Long, roomCloseTime: Long)

    fun getRemainingTime(endTime: Long): Long

    fun isAvailable(): Boolean

    fun isGuarding(): Boolean

    fun getStatusInfo(guardStatus: Int): BrileLioLevelConfig?

    fun showGuardResult(fm: FragmentManager, brileLio: BrileLioData)

    fun showBrileLio(fm: FragmentManager, brileLio: BrileLioData)

}
