/*
 * Keeps per-user BriroNix info fetched over the network in a timed cache, and tells registered
 * UidCountCallback listeners about status changes. Listeners are fed by two paths:
 * getUserBriroNixInfo, which caches and dispatches each successful fetch, and a socket listener
 * registered at construction, which dispatches status updates for the current room. A shared
 * functionNoOpen flag is set when a fetch error maps to CommonFunctionNoOpenError, and it makes
 * later fetches fail at once. Submit and update calls go straight to the HTTP API and do not touch
 * the cache.
 */
package com.lanlatix.weparty.operation.brironix.manager

import app.common.base.Result2
import app.music.callback.UidCountCallback
import app.network.model.SocketResponse
import app.ramadan.RamadanGiftApi
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.storage.cache.TimeoutLruCache
import com.lanlatix.weparty.App
import com.lanlatix.weparty.error.CommonFunctionNoOpenError
import com.lanlatix.weparty.module.operation.brironix.data.BriroNix
import app.brironix.model.BriroNixUpdateNotify as GiftWishUpdateNotify
import app.brironix.model.SendBriroNixReq
import app.brironix.model.SendBriroNixRes
import app.brironix.model.SetBriroNixReq
import com.lanlatix.weparty.module.operation.brironix.data.UserBriroNixInfo
import com.lanlatix.weparty.module.room.RoomModule
import kotlinx.coroutines.launch
import party.error.ErrorMapper

/**
 * The instance is created on first access, which also registers the socket listener in init;
 * getBriroNixManager hands out that same instance typed as the service interface.
 */
internal val briroNixManager by lazy { BriroNixManager() }

fun getBriroNixManager(): BriroNixService = briroNixManager

class BriroNixManager : BaseFrame<UidCountCallback>(), BriroNixService {
    private val briroNixHttpService by lazy {
        App.instance.networkService.create(RamadanGiftApi::class.java)
    }

    // Caches up to 50 entries for 5 minutes
    private val userBriroNixInfoCache by lazy { TimeoutLruCache<Long, UserBriroNixInfo>(50, 300000L) }

    /**
     * Once set, every getUserBriroNixInfo call fails early with CommonFunctionNoOpenError and
     * sends no network request.
     */
    @Volatile
    private var functionNoOpen = false

    init {
        App.instance.networkService.addListener(object : Sendable<GiftWishUpdateNotify> {
            override fun getTag(): String = "GIFT_WISH_UPDATE_NOTIFY"
            override fun send(data: GiftWishUpdateNotify) {
                val mainUid = RoomModule.getRoomId()
                val roomId = data.roomId
                // Only notifications for the room the current user is in are handled; with no
                // room, all are dropped.
                if (mainUid == null || mainUid != roomId) {
                    return
                }
                val cacheInfo = userBriroNixInfoCache.get2(data.uid)
                // A cache miss still dispatches, but the next line then writes nothing. A cached
                // entry whose status already matches is skipped, so listeners hear only changes.
                if (cacheInfo == null || cacheInfo.status != data.status) {
                    userBriroNixInfoCache.get2(data.uid)?.status = data.status

                    dispatch {
                        it.onUidCountsChanged(hashMapOf(data.uid to data.status))
                    }
                }
            }

            override fun offer(data: GiftWishUpdateNotify?): Boolean {
                return data != null
            }
        })
    }

    override suspend fun submitBriroNix(
        uid: Long,
        giftId: Long,
        count: Long
    ): Result2<SocketResponse<SendBriroNixRes>> {
        return briroNixHttpService.sendRamadanGift(
            SendBriroNixReq(
                giftId = giftId,
                receiver = uid,
                roomId = count
            )
        )
    }

    override fun refreshUserBriroNixInfo(uid: Long) {
        // Passes useCache false, so the network is queried unless functionNoOpen is set, and
        // listeners receive the fresh status.
        launch { getUserBriroNixInfo(uid, false) }
    }

    override suspend fun getUserBriroNixInfo(uid: Long, useCache: Boolean): Result2<UserBriroNixInfo> {
        if(functionNoOpen){
            return Result2.Failed(CommonFunctionNoOpenError())
        }
        if (useCache) {
            val info = userBriroNixInfoCache.get2(uid)
            if (info != null) return Result2.Success(info)
        }
        val result = briroNixHttpService.getUserRamadanInfo(uid)
        return when (result) {
            is Result2.Success -> {
                functionNoOpen = false
                // A response with null data or empty giftWishes counts as missing: it yields
                // CommonDataNullError, nothing is cached and nothing is dispatched.
                val data = result.data.data?.takeIf { !it.giftWishes.isNullOrEmpty() }
                if (data == null) {
                    Result2.Failed(CommonDataNullError())
                } else {
                    userBriroNixInfoCache.put2(uid, data)
                    //通知
                    val status = data.status
                    dispatch {
                        it.onUidCountsChanged(hashMapOf(uid to status))
                    }
                    Result2.Success(data)
                }
            }

            is Result2.Failed -> {
                val ex = ErrorMapper.mapError(result.error)
                // Only this mapped error type sets the flag; after any other failure the next call
                // tries the network again.
                if (ex is CommonFunctionNoOpenError) {
                    functionNoOpen = true
                }
                Result2.Failed(ex)
            }
        }

    }

    override suspend fun updateGiftWishes(
        uid: Long,
        giftWishes: List<BriroNix>
    ): Result2<SocketResponse<UserBriroNixInfo>> {
        return briroNixHttpService.addMyRamadanGift(
            SetBriroNixReq(uid, giftWishes.map { it.giftId })
        )
    }
}
