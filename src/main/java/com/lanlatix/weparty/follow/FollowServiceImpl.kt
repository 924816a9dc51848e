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

/**
 * Implements the follow module's service; suspend calls either delegate to followManager or call
 * the relation API directly, passing Result.Failed through unchanged.
 */
internal class FollowServiceImpl : IFollowService {
    /**
     * The HTTP service is created on first use, so the client is not needed until a network method
     * runs.
     */
    private val followHttpService : Lazy<UserRelationApi> = lazy {
        App.instance.getHttpClient().createService(
            UserRelationApi::class.java)
    }

    override fun getService(): ServiceProvider = this

    override fun getFollowObserver(owner: ViewModelStoreOwner): FollowService {
        // Scoped to the owner's ViewModelStore, so repeated calls with the same owner return the
        // same FollowViewModel.
        return ViewModelProvider(owner, FollowViewModelFactory())[FollowViewModel::class.java]
    }

    override suspend fun checkFollowRelation(uid: Long): Result<Any> = followManager.checkFollowRelation(uid
    )

    override suspend fun setFollowState(uid: Long, follow: Boolean): Result<Boolean> = followManager.setFollowState(uid, follow)

    override suspend fun fetchFollowerCount(uid: Long): Result<Any> = followManager.fetchFollowerCount(uid
    )

    override suspend fun fetchFollowCount(uid: Long): Result<Any> = followManager.fetchFollowCount(uid
    )

    override suspend fun fetchFollowStatus(uid: Long): Result<Any> = followManager.fetchFollowStatus(uid)

    override fun clearFollowData() = followManager.clear()

    /**
     * Only a SpecialFollowOnlineNotify gets a float view; any other item yields null.
     */
    override fun createFollowFloatView(data: TypedItem): BaseFloatView? = when (data) {
        is SpecialFollowOnlineNotify -> SpecialFollowOnlineFloatView(data)
        else -> null
    }

    override suspend fun showNewFans(): Result<Boolean> = when (
            val res = followHttpService.value.showNewFans()
            ) {
        is Result.Success -> {
        // A successful response with no payload throws here rather than returning a failure.
        Result.Success(res.data.getData()!!)
            }
            is Result.Failed -> res
        }

    /**
     * Queries relationship info for uid 0; a missing payload or a null isFollowed counts as not
     * followed.
     */
    suspend fun isUserFollowed(): Result<Boolean> = when (
            val resp = followHttpService.value.getRelationShipInfo(0L)
            ) {
        is Result.Success -> {
            resp.data.getData().let {
                if (it?.isFollowed == true) {
                    Result.Success(true)
                } else {
                    Result.Success(false)
                }
            }
        }

        is Result.Failed -> resp
        }
    /**
     * Unlike showNewFans, a missing payload is returned as Success(null).
     */
    override suspend fun getUserFollowInfo(uid: Long): Result<FollowInfoRes?> = when(val resp = followHttpService.value.getUserFollowInfo(uid)){
        is Result.Failed -> resp
        is Result.Success -> Result.Success(resp.data.getData())

    }


}
