/*
 * Exposes the follow feature through one object that forwards each IFollowService call to whatever
 * getService from BaseDynamicModule returns. getFollowObserver, fetchFollowUserInfo and
 * isFollowSupported call register before forwarding, while the other methods forward directly.
 * emptyService builds an implementation whose suspend calls return Result2.Failed with
 * AABModuleNotInitError and whose object-returning calls return null. Callers of that
 * implementation therefore get a failure value or null rather than an exception.
 */
package com.lanlatix.weparty.module.follow

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import app.bonus.typed.TypedItem
import app.follow.model.FollowInfoRes
import app.common.base.Result2
import follow.service.FollowService

internal object FollowModule : BaseDynamicModule<IFollowService>(IFollowService::class),
    IFollowService {

    override suspend fun fetchFollowStatus(uid: Long): Result2<Any> {
        return getService().fetchFollowStatus(uid)
    }

    override fun getFollowObserver(owner: ViewModelStoreOwner): FollowService? {
        register()
        return getService().getFollowObserver(owner)
    }

    override fun createFollowFloatView(data: TypedItem): BaseFloatView? {
        return getService().createFollowFloatView(data)
    }

    override suspend fun fetchFollowerCount(uid: Long): Result2<Any> {
        return getService().fetchFollowerCount(uid)
    }

    override suspend fun setFollowState(uid: Long, follow: Boolean): Result2<Boolean> {
        return getService().setFollowState(uid, follow)
    }

    override suspend fun fetchFollowUserInfo(uid: Long): Result2<FollowInfoRes> {
        register()
        return getService().fetchFollowUserInfo(uid)
    }

    override suspend fun checkFollowRelation(uid: Long): Result2<Any> {
        return getService().checkFollowRelation(uid)
    }

    override suspend fun isFollowSupported(): Result2<Boolean> {
        register()
        return getService().isFollowSupported()
    }

    override suspend fun fetchFollowCount(uid: Long): Result2<Any> {
        return getService().fetchFollowCount(uid)
    }

    /**
     * Forwards without suspending; on the emptyService implementation this does nothing.
     */
    override fun clearFollowData() {
        getService().clearFollowData()
    }

    /**
     * Fixed name this object reports as its module name.
     */
    override fun getModuleName(): String {
        return "follow"
    }

    override fun emptyService(): ServiceProvider<IFollowService> {
        // Each suspend method creates a fresh AABModuleNotInitError on every call.
        // getFollowObserver, createFollowFloatView and getService return null, and clearFollowData
        // returns Unit without doing anything.
        return object : IFollowService {

            override suspend fun fetchFollowStatus(uid: Long): Result2<Any> {
                return Result2.Failed(AABModuleNotInitError())
            }

            override fun getFollowObserver(owner: ViewModelStoreOwner): FollowService? = null

            override fun createFollowFloatView(data: TypedItem): BaseFloatView? = null

            override suspend fun fetchFollowerCount(uid: Long): Result2<Any> {
                return Result2.Failed(AABModuleNotInitError())
            }

            override suspend fun setFollowState(uid: Long, follow: Boolean): Result2<Boolean> {
                return Result2.Failed(AABModuleNotInitError())
            }

            override suspend fun fetchFollowCount(uid: Long): Result2<Any> {
                return Result2.Failed(AABModuleNotInitError())
            }

            override suspend fun fetchFollowUserInfo(uid: Long): Result2<FollowInfoRes> {
                return Result2.Failed(AABModuleNotInitError())
            }

            override suspend fun checkFollowRelation(uid: Long): Result2<Any> {
                return Result2.Failed(AABModuleNotInitError())
            }

            override suspend fun isFollowSupported(): Result2<Boolean> {
                return Result2.Failed(AABModuleNotInitError())
            }

            override fun getService(): IFollowService? = null

            override fun clearFollowData() = Unit
        }
    }
}
