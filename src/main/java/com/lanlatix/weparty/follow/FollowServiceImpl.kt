/*
 * Implements IFollowService by sending follow queries either to followManager or straight to a
 * UserRelationApi client that is created lazily. Manager results are widened to Result2<Any>
 * through the private any() cast. Direct HTTP calls unwrap the response's inner data field and
 * turn a Success with a null payload into Failed(NetworkResDataNullError), except in
 * isUserFollowed. The class also hands out a FollowViewModel scoped to a ViewModelStoreOwner and
 * builds float views for special-follow online notifications.
 */
package com.lanlatix.weparty.follow

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import user.relation.api.UserRelationApi
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.weparty.App
import com.lanlatix.weparty.follow.manager.followManager
import com.lanlatix.weparty.follow.view.SpecialFollowOnlineFloatView
import com.lanlatix.weparty.follow.viewmodel.FollowViewModel
import com.lanlatix.weparty.follow.viewmodel.FollowViewModelFactory
import com.lanlatix.weparty.module.follow.IFollowService
import app.follow.model.FollowInfoRes
import app.follow.model.SpecialFollowOnlineNotify
import app.common.base.Result2 as Result
import follow.service.FollowService
import app.bonus.typed.TypedItem
import com.lanlatix.frame.network.data.NetworkResDataNullError

internal class FollowServiceImpl : IFollowService {
    /**
     * The client is built on the first read of value, so no network client exists until one of the
     * HTTP-backed methods runs.
     */
    private val followHttpService : Lazy<UserRelationApi> = lazy {
        App.instance.networkService.create(
            UserRelationApi::class.java)
    }

    override fun getService(): IFollowService = this

    /**
     * ViewModelProvider keeps one FollowViewModel per owner's ViewModelStore and only uses the
     * factory when none exists yet, so repeated calls with the same owner return the same
     * instance.
     */
    override fun getFollowObserver(owner: ViewModelStoreOwner): FollowService {
        return ViewModelProvider(owner, FollowViewModelFactory())[FollowViewModel::class.java]
    }

    override suspend fun checkFollowRelation(uid: Long): Result<Any> = followManager.unfollowUser(uid).any()

    override suspend fun setFollowState(uid: Long, follow: Boolean): Result<Boolean> = followManager.checkFollowStatus(uid, follow)

    override suspend fun fetchFollowerCount(uid: Long): Result<Any> = followManager.fetchFollowing(uid).any()

    override suspend fun fetchFollowCount(uid: Long): Result<Any> = followManager.fetchFollowCount(uid).any()

    override suspend fun fetchFollowStatus(uid: Long): Result<Any> = followManager.fetchFollowers(uid).any()

    override fun clearFollowData() { followManager.clear() }

    /**
     * Only SpecialFollowOnlineNotify items get a view; any other TypedItem yields null.
     */
    override fun createFollowFloatView(data: TypedItem): BaseFloatView? = when (data) {
        is SpecialFollowOnlineNotify -> SpecialFollowOnlineFloatView(data)
        else -> null
    }

    override suspend fun isFollowSupported(): Result<Boolean> = when (
            val res = followHttpService.value.showNewFans()
            ) {
        is Result.Success -> {
        // A successful response with no payload is returned as a failure.
        res.data.data?.let { Result.Success(it) } ?: Result.Failed(NetworkResDataNullError())
            }
            is Result.Failed -> res
        }

    suspend fun isUserFollowed(): Result<Boolean> = when (
            val resp = followHttpService.value.getUserRelationShip(0L)
            ) {
        is Result.Success -> {
            // Here a null payload is not a failure: null data and a followed flag that is null or
            // false all give Success(false), and only followed == true gives Success(true).
            resp.data.data.let {
                if (it?.followed == true) {
                    Result.Success(true)
                } else {
                    Result.Success(false)
                }
            }
        }

        is Result.Failed -> resp
        }
    override suspend fun fetchFollowUserInfo(uid: Long): Result<FollowInfoRes> = when(val resp = followHttpService.value.getFollowCount(uid)){
        is Result.Failed -> resp
        is Result.Success -> resp.data.data?.let { Result.Success(it) } ?: Result.Failed(NetworkResDataNullError())

    }

    /** The manager answers Result2<*>; the module's API hands the same result on as Result2<Any>. */
    @Suppress("UNCHECKED_CAST")
    private fun Result<*>.any(): Result<Any> = this as Result<Any>
}
