package com.lanlatix.weparty.follow.manager

import app.common.base.Result2
import app.follow.model.UserFollowedTypeInfo
import app.follow.model.UserBlacklistInfo
import app.network.model.SocketResponse
import com.lanlatix.weparty.module.anchor.data.FromScene

/**
 * What FollowManager offers the follow module's view model (the members it overrides, under the
 * names the view-model helpers call): relation, blacklist and special-follow calls, each answering
 * the server's result after updating the manager's caches.
 */
interface FollowService {
    /** Adds uid to the blacklist. */
    suspend fun fetchFollowers(uid: Long): Result2<*>

    /** Removes uid from the blacklist. */
    suspend fun fetchFollowing(uid: Long): Result2<*>

    /** Follows (follow = true) or unfollows uid. */
    suspend fun followUser(uid: Long, follow: Boolean, scene: FromScene, opPlayUid: Long?): Result2<*>

    /** Whether uid is on the caller's blacklist, from the cache when checkRemote allows it. */
    suspend fun checkFollowStatus(uid: Long, checkRemote: Boolean): Result2<Boolean>

    /** Cancels the special follow of uid. */
    suspend fun fetchFollowCount(uid: Long): Result2<*>

    /** Whether the caller follows / specially follows uid (cached when onlyCache allows). */
    suspend fun updateFollowNotify(uid: Long, onlyCache: Boolean): Result2<UserFollowedTypeInfo>

    /** Loads the blacklist (and caches who is on it). */
    suspend fun clearFollowCache(): Result2<SocketResponse<List<UserBlacklistInfo>>>

    /** Marks uid as specially followed. */
    suspend fun unfollowUser(uid: Long): Result2<*>

    fun clear()
}

/** The one manager the follow module shares (view models, the module service). */
val followManager: FollowManager by lazy { FollowManager() }

@JvmName("followManagerInstance")
fun getFollowManager(): FollowManager = followManager
