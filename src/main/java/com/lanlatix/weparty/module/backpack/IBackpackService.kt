/*
 * Declares the backpack operations that `BackpackModule` both implements and forwards to its
 * underlying service.
 */
package com.lanlatix.weparty.module.backpack

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import app.network.model.SocketResponse
import app.common.base.Result2
import backpackapi.BackpackViewModel2

interface IBackpackService : ServiceProvider<IBackpackService> {
    /**
     * maxCount may not be respected by every implementation.
     */
    fun showUserPackageSelector(
        fm: FragmentManager, title: String?, subtitle: String?, list: List<SelectUserPackageInfo>?,
        maxCount: Int,
        selectCallback: (List<SelectUserPackageInfo>) -> Unit
    )

    /**
     * May return null, for example from the fallback service, so callers must handle the case
     * where no view model exists.
     */
    fun observePackages(owner: ViewModelStoreOwner): BackpackViewModel2?
    suspend fun sendPackageItem(
        userId: Long,
        info: UserPackageInfo,
        type: Int,
        itemIds: List<Long>,
        roomId: Long?,
        sessionId: Long?,
        targetUserId: Int?
    ): Result2<SocketResponse<Any>>
    /**
     * Takes no arguments and returns nothing, so callers get no signal about when or whether the
     * refresh completed.
     */
    fun refresh()
}
