/*
 * Keeps blacklist, follow and special-follow flags per uid in three timed LRU caches filled from
 * relation API calls. It also shows special-follow online notices pushed over the network, one at
 * a time. Each suspend method calls one UserRelationApi endpoint, writes a cache only on
 * Result2.Success, and otherwise returns the API result. Follow and special-follow changes also
 * reach RoomStateListener subscribers through onStateChanged. Pushed notices wait in notifyQueue
 * and are drained by showNextNotice, which each float view's removal callback re-enters, with
 * isNoticeShowing as the shared gate.
 */
package com.lanlatix.weparty.follow.manager

import user.relation.api.UserRelationApi
import applog.Logger
import app.common.base.Result2
import app.common.base.lazyNone
import app.frame.callback.RoomStateListener
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.storage.cache.TimeoutLruCache
import com.lanlatix.weparty.App
import com.lanlatix.weparty.follow.view.SpecialFollowOnlineFloatView
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.follow.data.FollowOpType
import com.lanlatix.weparty.module.profile.data.RelationshipType
import com.lanlatix.weparty.module.profile.data.UserRelationShipReq
import app.floatview.FloatViewFactory
import java.util.LinkedList
import kotlinx.coroutines.launch
import app.follow.model.FollowUserReq
import app.follow.model.SpecialFollowOnlineNotify
import app.follow.model.SpecialFollowOnlineNotify2
import app.follow.model.UserFollowedTypeInfo
import app.follow.model.UserBlacklistInfo
import app.network.model.SocketResponse

class FollowManager : BaseFrame<RoomStateListener>(), FollowService {

    private val followHttpService: UserRelationApi by lazy {
        App.instance.networkService.create(UserRelationApi::class.java)
    }

    /**
     * Blacklist flags keyed by uid. It is built with 200 and 600000 as arguments, smaller and
     * shorter-lived than the two follow caches (1000 and 1800000), and only clear empties it.
     */
    private val userInBlackListCache: TimeoutLruCache<Long, Boolean> by lazy {
        TimeoutLruCache(200, 1000 * 60 * 10)
    }

    /**
     * A cached answer in updateFollowNotify needs both this cache and specialFollowCache to hold
     * the uid, so most writers update both together.
     */
    private val followCache: TimeoutLruCache<Long, Boolean> by lazy {
        TimeoutLruCache(1000, 1000 * 60 * 30)
    }

    private val specialFollowCache: TimeoutLruCache<Long, Boolean> by lazy {
        TimeoutLruCache(1000, 1000 * 60 * 30)
    }

    /**
     * FIFO of pending online notices, filled by the socket listener and consumed by
     * showNextNotice.
     */
    private val notifyQueue = LinkedList<SpecialFollowOnlineNotify2>()

    private val floatViewFactory by lazyNone { FloatViewFactory }

    /**
     * True from the moment a notice is polled until its float view reports removal, so notices
     * never overlap.
     */
    private var isNoticeShowing = false

    init {
        // Registers for pushes tagged URI_SPECIAL_FRIEND_ENTER_ROOM_NOTIFY. offer accepts any
        // non-null payload, and send enqueues it and then tries to show it inside a coroutine.
        App.instance.networkService.addListener(
            object : Sendable<SpecialFollowOnlineNotify2> {
                override fun send(data: SpecialFollowOnlineNotify2) {
                    launch {
                        notifyQueue.add(data)
                        showNextNotice()
                    }
                }

                override fun offer(data: SpecialFollowOnlineNotify2?): Boolean {
                    return data != null
                }

                override fun getTag(): String {
                    return "URI_SPECIAL_FRIEND_ENTER_ROOM_NOTIFY"
                }

            }
        )
    }

    // Shows queued notices one at a time; the next one starts when the current view removes itself.
    private fun showNextNotice() {
        if (isNoticeShowing) return
        // An empty queue ends the chain while the flag is still false, so the next push starts
        // showing again.
        val notify = notifyQueue.poll() ?: return

        isNoticeShowing = true
        launch(Dispatcher.uiDispatcher) {
            // The pushed notify2 is rewrapped as SpecialFollowOnlineNotify so the factory can
            // choose the float view.
            val float = floatViewFactory.createFloatView(
                SpecialFollowOnlineNotify(notify.roomId, notify.userInfo)
            )
            // 添加关闭监听
            (float as? SpecialFollowOnlineFloatView)?.onSelfRemovedCallback = {
                Logger.info("FollowManager", "onSelfRemovedCallback")
                isNoticeShowing = false
                showNextNotice()
            }
            (float as? SpecialFollowOnlineFloatView)?.also {
                // The callback is set before addView, so a removal right after showing still
                // releases the gate and pulls the next notice.
                WindowManagerProxy.getModeWindowManager().addView(it)
            }
        }
    }


    override suspend fun fetchFollowers(uid: Long): Result2<*> {
        // Adds uid to the server blacklist; on success the cache records true, so
        // checkFollowStatus can answer without a request.
        val result = followHttpService.addBlacklist(uid)
        if (result is Result2.Success) {
            userInBlackListCache.put2(uid, true)
        }
        return result
    }

    override suspend fun fetchFollowing(uid: Long): Result2<*> {
        // Removes uid from the server blacklist; success caches false instead of evicting, so a
        // later cached lookup reports not blacklisted.
        val result = followHttpService.delBlacklist(uid)
        if (result is Result2.Success) {
            userInBlackListCache.put2(uid, false)
        }
        return result
    }

    override suspend fun followUser(
        uid: Long,
        follow: Boolean,
        scene: FromScene,
        opPlayUid: Long?
    ): Result2<*> {
        // The op code comes from follow: true sends FOLLOW, false sends UN_FOLLOW.
        val result = followHttpService.follow(
            FollowUserReq(
                (if (follow) FollowOpType.FOLLOW else FollowOpType.UN_FOLLOW).op,
                uid,
                scene.scene,
                opPlayUid
            )
        )
        if (result is Result2.Success) {
            followCache.put2(uid, follow)
            // Any follow or unfollow here also resets special-follow to false, both in the cache
            // and in the dispatched state.
            specialFollowCache.put2(uid, false)
            dispatch { it.onStateChanged(uid, follow, false) }
        }

        return result
    }

    override suspend fun checkFollowStatus(uid: Long, checkRemote: Boolean): Result2<Boolean> {
        // When allowed, answer from the blacklist cache before asking the server
        if (checkRemote) {
            val cache = userInBlackListCache.get2(uid)
            if (cache != null) {
                return Result2.Success(cache)
            }
        }

        // A successful response with null data becomes a CommonDataNullError failure, and the
        // final cast treats any non-Success result as Failed.
        val result = followHttpService.checkIsBlacklist(uid)
        if (result is Result2.Success) {
            val status = result.data.data
            if (status != null) {
                userInBlackListCache.put2(uid, status)
                return Result2.Success(status)
            }

            return Result2.Failed(CommonDataNullError())
        }
        return result as Result2.Failed
    }

    override suspend fun fetchFollowCount(uid: Long): Result2<*> {
        // Removes the SPECIAL_FOLLOW relationship for uid. The dispatched followed flag comes from
        // followCache and defaults to false when uncached, so an uncached uid notifies (uid,
        // false, false). The server payload is replaced by an empty Any.
        val result = followHttpService.removeRelationShip(
            UserRelationShipReq(RelationshipType.SPECIAL_FOLLOW.type, null, uid)
        )
        if (result is Result2.Success) {
            specialFollowCache.put2(uid, false)
            val isFollowed = followCache.get2(uid) ?: false
            dispatch { it.onStateChanged(uid, isFollowed, false) }
            return Result2.Success(Any())
        }

        return result
    }

    override suspend fun updateFollowNotify(
        uid: Long,
        onlyCache: Boolean
    ): Result2<UserFollowedTypeInfo> {
        // With onlyCache, both caches must hold uid; if either entry is missing, the call falls
        // through to the server.
        if (onlyCache) {
            val followed = followCache.get2(uid)
            val specialFollow = specialFollowCache.get2(uid)
            if (followed != null && specialFollow != null) {
                return Result2.Success(UserFollowedTypeInfo(uid, followed, specialFollow))
            }
        }

        val result = followHttpService.getUserRelationShip(uid)
        if (result is Result2.Success) {
            // A server answer refreshes both caches before it is returned.
            val info = result.data.data ?: return Result2.Failed(CommonDataNullError())
            followCache.put2(uid, info.followed)
            specialFollowCache.put2(uid, info.specialFollowed)
            return Result2.Success(
                UserFollowedTypeInfo(
                    uid,
                    info.followed,
                    info.specialFollowed
                )
            )
        }

        return result as Result2.Failed
    }

    override suspend fun clearFollowCache(): Result2<SocketResponse<List<UserBlacklistInfo>>> {
        // Marks every returned uid as blacklisted. Cached entries absent from the list are left
        // unchanged, and the raw response is returned.
        val result = followHttpService.getBlacklists()
        if (result is Result2.Success) {
            val blacklist = result.data.data
            blacklist?.forEach {
                userInBlackListCache.put2(it.uid, true)
            }
        }

        return result
    }

    override suspend fun unfollowUser(uid: Long): Result2<*> {
        // Builds the SPECIAL_FOLLOW relationship; success marks uid as both followed and
        // special-followed in the caches and in the dispatched state.
        val result = followHttpService.buildRelationShip(
            UserRelationShipReq(RelationshipType.SPECIAL_FOLLOW.type, null, uid)
        )
        if (result is Result2.Success) {
            specialFollowCache.put2(uid, true)
            followCache.put2(uid, true)
            dispatch { it.onStateChanged(uid, true, true) }
            return Result2.Success(Any())
        }

        return result
    }

    override fun clear() {
        // Only the blacklist cache is emptied; the follow and special-follow caches and any
        // pending notices are kept.
        userInBlackListCache.evictAll()
    }
}
