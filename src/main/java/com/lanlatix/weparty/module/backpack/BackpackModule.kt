/*
 * Exposes the backpack feature through a singleton that forwards every call to whatever
 * `getService()` returns from `BaseDynamicModule`. The feature covers showing a package-item
 * selector, observing packages through a view model, sending a package item, and refreshing.
 * `emptyService()` supplies a fallback that does nothing and returns null or a failure result.
 */
package com.lanlatix.weparty.module.backpack

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import app.network.model.SocketResponse
import app.common.base.Result2
import backpackapi.BackpackViewModel2

object BackpackModule : BaseDynamicModule<IBackpackService>(IBackpackService::class), IBackpackService {
    override fun getModuleName() = "backpack"
    /**
     * The selected items reach the caller only through `selectCallback`; this method itself
     * returns nothing.
     */
    override fun showUserPackageSelector(
        fm: FragmentManager,
        title: String?,
        subtitle: String?,
        list: List<SelectUserPackageInfo>?,
        maxCount: Int,
        selectCallback: (List<SelectUserPackageInfo>) -> Unit
    ) {
        getService().showUserPackageSelector(fm, title, subtitle, list, maxCount, selectCallback)
    }

    override fun observePackages(owner: ViewModelStoreOwner): BackpackViewModel2? {
        return getService().observePackages(owner)
    }

    /**
     * The optional `roomId`, `sessionId` and `targetUserId` are passed through unchanged. Whether
     * a null value is allowed is up to the delegated service.
     */
    override suspend fun sendPackageItem(
        userId: Long,
        info: UserPackageInfo,
        type: Int,
        itemIds: List<Long>,
        roomId: Long?,
        sessionId: Long?,
        targetUserId: Int?
    ): Result2<SocketResponse<Any>> {
        return getService().sendPackageItem(userId, info, type, itemIds, roomId, sessionId, targetUserId)
    }

    /**
     * This is the only forwarder here that calls `register()` before delegating; keep that order
     * so registration comes before the refresh request.
     */
    override fun refresh() {
        register()
        getService().refresh()
    }

    // No-op implementation
    override fun emptyService(): IBackpackService {
        // In this fallback, the selector never opens, so `selectCallback` is never invoked, and
        // `observePackages` returns null.
        return object : IBackpackService {
            override fun getService(): IBackpackService? {
                return null
            }

            override fun showUserPackageSelector(
                fm: FragmentManager,
                title: String?,
                subtitle: String?,
                list: List<SelectUserPackageInfo>?,
                maxCount: Int,
                selectCallback: (List<SelectUserPackageInfo>) -> Unit
            ) {
            }

            override fun observePackages(owner: ViewModelStoreOwner): BackpackViewModel2? {
                return null
            }

            override suspend fun sendPackageItem(
                userId: Long,
                info: UserPackageInfo,
                type: Int,
                itemIds: List<Long>,
                roomId: Long?,
                sessionId: Long?,
                targetUserId: Int?
            ): Result2<SocketResponse<Any>> {
                // Returns an explicit `AABModuleNotInitError` failure rather than a silent
                // success, so send callers can detect that nothing was sent.
                return Result2.Failed(AABModuleNotInitError())
            }

            override fun refresh() {
            }
        }
    }
}
