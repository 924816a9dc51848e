/*
 * Declares the follow contract: suspend queries and updates keyed by a user id that return
 * Result2, plus non-suspending hooks for an observer, a floating view and clearing data. It
 * extends ServiceProvider of itself, which supplies the getService member that FollowModule's
 * fallback overrides.
 */
package com.lanlatix.weparty.module.follow

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import app.bonus.typed.TypedItem
import app.follow.model.FollowInfoRes
import app.common.base.Result2
import follow.service.FollowService

interface IFollowService : ServiceProvider<IFollowService> {

    suspend fun fetchFollowStatus(uid: Long): Result2<Any>

    fun getFollowObserver(owner: ViewModelStoreOwner): FollowService?

    fun createFollowFloatView(data: TypedItem): BaseFloatView?

    suspend fun fetchFollowerCount(uid: Long): Result2<Any>

    /**
     * Result carries a Boolean on success.
     */
    suspend fun setFollowState(uid: Long, follow: Boolean): Result2<Boolean>

    suspend fun fetchFollowCount(uid: Long): Result2<Any>

    suspend fun fetchFollowUserInfo(uid: Long): Result2<FollowInfoRes>

    suspend fun checkFollowRelation(uid: Long): Result2<Any>

    suspend fun isFollowSupported(): Result2<Boolean>

    fun clearFollowData()
}
