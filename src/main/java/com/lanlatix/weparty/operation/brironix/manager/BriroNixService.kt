/*
 * Declares the BriroNix fetch, submit and update operations, and lets callers register
 * UidCountCallback listeners that receive uid-to-status maps.
 */
package com.lanlatix.weparty.operation.brironix.manager

import app.common.base.Result2
import app.music.callback.UidCountCallback
import app.network.model.SocketResponse
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.weparty.module.operation.brironix.data.BriroNix
import com.lanlatix.weparty.module.operation.brironix.data.UserBriroNixInfo
import app.brironix.model.SendBriroNixRes

interface BriroNixService : FrameListenerRegistry<UidCountCallback> {

    suspend fun submitBriroNix(uid: Long, giftId: Long, count: Long): Result2<SocketResponse<SendBriroNixRes>>

    fun refreshUserBriroNixInfo(uid: Long)
    /**
     * With useCache true, a cached entry is returned without a request; refreshUserBriroNixInfo is
     * the fire-and-forget variant that always skips the cache.
     */
    suspend fun getUserBriroNixInfo(uid: Long, useCache: Boolean): Result2<UserBriroNixInfo>

    suspend fun updateGiftWishes(uid: Long, giftWishes: List<BriroNix>): Result2<SocketResponse<UserBriroNixInfo>>
}
