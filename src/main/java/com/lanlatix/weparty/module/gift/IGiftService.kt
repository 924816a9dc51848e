/*
 * Declares the gift feature's contract, which GiftModule implements both as a forwarding facade
 * and as its no-op fallback. It extends ServiceProvider typed to itself, so every implementation
 * also supplies getService(). Nullable returns and Result2 wrappers let callers cope with a
 * missing panel, list or ViewModel and with failed fetches.
 */
package com.lanlatix.weparty.module.gift

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.module.gift.data.GetUserGiftWallRes
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import app.gift.model.GiftViewModel2
import app.gift.model.LiveDataProvider
import app.network.model.SocketResponse
import app.common.base.Result2

interface IGiftService: ServiceProvider<IGiftService> {

    fun selectGift(giftId: Long)

    fun getGiftPanel(owner: ViewModelStoreOwner): LiveDataProvider?

    fun reset()

    fun preloadGifts()

    /**
     * Limited-time gifts are read and written per roomId, and the list may be null.
     */
    fun getLimitTimeGifts(roomId: Long): List<RoomLimitTimeGiftData>?

    fun updateLimitTimeGifts(roomId: Long, gifts: List<RoomLimitTimeGiftData>?)

    suspend fun fetchGiftsByIds(ids: Set<Long>): Result2<List<GiftInfo>>

    fun setSendGiftEnabled(enabled: Boolean)

    suspend fun fetchGiftInfo(giftId: Long): Result2<GiftInfo>

    suspend fun fetchRoomGifts(roomId: Long): Result2<SocketResponse<GetUserGiftWallRes>?>

    fun getGiftViewModel(owner: ViewModelStoreOwner): GiftViewModel2?

    fun setGiftAnimationEnabled(enabled: Boolean)
}
