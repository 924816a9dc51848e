/*
 * Implements IGiftService mostly by forwarding to the shared giftManager: preloading, lookups,
 * selection, send and animation toggles, time-limited gift lists and clearing. Gift view models
 * are created in the caller's ViewModelStore with a DefaultTreasureGiftViewModel factory, so
 * repeated calls on the same owner return the same instance. Room gift walls are fetched directly
 * through a GiftApi HTTP service that is created lazily.
 */
package com.lanlatix.weparty.gift

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.common.base.Result2
import app.gift.api2.GiftApi
import app.gift.model.GiftViewModel2
import app.gift.model.LiveDataProvider
import app.network.model.SocketResponse
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.weparty.App
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.weparty.gift.manager.giftManager
import com.lanlatix.weparty.gift.treasure.viewmodel.TreasureGiftViewModel
import com.lanlatix.weparty.gift.viewmodel.DefaultTreasureGiftViewModel
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.module.gift.IGiftService
import com.lanlatix.weparty.module.gift.data.GetUserGiftWallRes
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData

class GiftServiceImpl : IGiftService {
    /**
     * Calls getGifts with false and no callback, so nothing here receives the result.
     */
    override fun preloadGifts() {
        giftManager.getGifts(false, null)
    }

    override suspend fun fetchGiftInfo(giftId: Long): Result2<GiftInfo> {
        // A success that carries null data becomes a failure with CommonDataNullError, so a
        // success returned from here always holds a gift.
        return when (val result = giftManager.getGift(giftId)) {
            is Result2.Success -> result.data?.let { Result2.Success(it) } ?: Result2.Failed(CommonDataNullError())
            is Result2.Failed -> result
        }
    }

    override suspend fun fetchGiftsByIds(ids: Set<Long>): Result2<List<GiftInfo>> {
        return giftManager.getGifts(ids)
    }

    override fun setGiftAnimationEnabled(hide: Boolean) {
        giftManager.setGiftAnimationEnabled(hide)
    }

    override fun selectGift(giftId: Long) {
        giftManager.selectGift(giftId)
    }

    override fun setSendGiftEnabled(enabled: Boolean) {
        giftManager.setSendGiftEnabled(enabled, null)
    }

    /**
     * Uses the owner's default creation extras when it provides them, else empty extras; the
     * instance lives in the owner's store.
     */
    override fun getGiftPanel(owner: ViewModelStoreOwner): LiveDataProvider {
        return ViewModelProvider(
            owner.viewModelStore,
            DefaultTreasureGiftViewModel(),
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        )[TreasureGiftViewModel::class]
    }

    /**
     * Same factory and extras as getGiftPanel, but keyed by GiftViewModel, so it is a separate
     * instance from the panel's.
     */
    override fun getGiftViewModel(owner: ViewModelStoreOwner): GiftViewModel2 {
        return ViewModelProvider(
            owner.viewModelStore,
            DefaultTreasureGiftViewModel(),
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        )[GiftViewModel::class]
    }

    /**
     * A null list is stored as an empty one.
     */
    override fun updateLimitTimeGifts(roomId: Long, list: List<RoomLimitTimeGiftData>?) {
        giftManager.updateTimeLimitGift(roomId, list ?: emptyList())
    }

    override fun getLimitTimeGifts(roomId: Long): List<RoomLimitTimeGiftData> {
        // Returns an empty list when the manager has nothing for the room.
        return giftManager.getTimeLimitGifts(roomId).orEmpty()
    }

    override fun reset() {
        giftManager.clear()
    }

    /**
     * The service acts as its own provider.
     */
    override fun getService(): ServiceProvider<IGiftService> {
        return this
    }

    /**
     * Created on first access, so App.instance's network service is first needed when room gifts
     * are fetched.
     */
    val giftHttpService = lazy { App.instance.networkService.getService(GiftApi::class.java) }
    override suspend fun fetchRoomGifts(roomId: Long): Result2<SocketResponse<GetUserGiftWallRes>> =
        giftHttpService.value.getUserGiftWall(roomId, 0L)
}
