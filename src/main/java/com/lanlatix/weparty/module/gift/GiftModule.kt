/*
 * Exposes the gift feature as a singleton that extends BaseDynamicModule keyed by IGiftService and
 * also implements IGiftService itself. Callers can therefore use GiftModule directly, without
 * fetching a service first. Each IGiftService method calls getService() afresh on every call and
 * passes the arguments and results through unchanged. emptyService builds an implementation whose
 * methods do nothing, return null, or return a failed Result2 carrying AABModuleNotInitError.
 */
package com.lanlatix.weparty.module.gift

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.weparty.module.gift.data.GetUserGiftWallRes
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import app.gift.model.GiftViewModel2
import app.gift.model.LiveDataProvider
import app.network.model.SocketResponse
import app.common.base.Result2

/**
 * Facade that forwards every IGiftService call to the loaded dynamic module's service.
 */
object GiftModule : BaseDynamicModule<IGiftService>(IGiftService::class), IGiftService {

    /**
     * This is the fixed name "gift" handed to the base class.
     */
    override fun getModuleName() = "gift"

    /**
     * Every method of this object is inert. Void calls are ignored, lookups return null, and
     * suspend fetches fail.
     */
    override fun emptyService(): ServiceProvider<IGiftService> {
        return object : IGiftService {
            /**
             * The no-op object offers no nested provider of its own.
             */
            override fun getService(): ServiceProvider<IGiftService>? = null

            override fun selectGift(giftId: Long) {}

            override fun getGiftPanel(owner: ViewModelStoreOwner): LiveDataProvider? = null

            override fun reset() {}

            override fun preloadGifts() {}

            override fun getLimitTimeGifts(roomId: Long): List<RoomLimitTimeGiftData>? = null

            override fun updateLimitTimeGifts(roomId: Long, gifts: List<RoomLimitTimeGiftData>?) {}

            /**
             * These fetches return Failed with AABModuleNotInitError instead of null, so callers
             * branch on the Result2 just as they would for a real failure.
             */
            override suspend fun fetchGiftsByIds(ids: Set<Long>): Result2<List<GiftInfo>> = Result2.Failed(AABModuleNotInitError())

            override fun setSendGiftEnabled(enabled: Boolean) {}

            override suspend fun fetchGiftInfo(giftId: Long): Result2<GiftInfo> = Result2.Failed(AABModuleNotInitError())

            override suspend fun fetchRoomGifts(roomId: Long): Result2<SocketResponse<GetUserGiftWallRes>?> = Result2.Failed(AABModuleNotInitError())

            override fun getGiftViewModel(owner: ViewModelStoreOwner): GiftViewModel2? {
                return null
            }

            override fun setGiftAnimationEnabled(enabled: Boolean) {
            }

        }
    }

    override fun selectGift(giftId: Long) {
        getService().selectGift(giftId)
    }

    /**
     * A null result from the service is passed straight back, so callers must handle a missing
     * panel.
     */
    override fun getGiftPanel(owner: ViewModelStoreOwner): LiveDataProvider? {
        return getService().getGiftPanel(owner)
    }

    override fun reset() {
        getService().reset()
    }

    override fun preloadGifts()  {
        getService().preloadGifts()
    }

    override fun getLimitTimeGifts(roomId: Long): List<RoomLimitTimeGiftData>? {
        return getService().getLimitTimeGifts(roomId)
    }

    /**
     * A null list is forwarded as is, and the service decides what null means for that room.
     */
    override fun updateLimitTimeGifts(roomId: Long, gifts: List<RoomLimitTimeGiftData>?) {
        getService().updateLimitTimeGifts(roomId, gifts)
    }

    /**
     * This suspends in the caller's coroutine for as long as the service's fetch takes, and its
     * Result2 is returned unchanged.
     */
    override suspend fun fetchGiftsByIds(ids: Set<Long>): Result2<List<GiftInfo>> {
        return getService().fetchGiftsByIds(ids)
    }

    override fun setSendGiftEnabled(enabled: Boolean) {
        getService().setSendGiftEnabled(enabled)
    }


    override suspend fun fetchGiftInfo(giftId: Long): Result2<GiftInfo> {
        return getService().fetchGiftInfo(giftId)
    }

    override suspend fun fetchRoomGifts(roomId: Long): Result2<SocketResponse<GetUserGiftWallRes>?> {
        return getService().fetchRoomGifts(roomId)
    }

    /**
     * The ViewModel comes from the service for the given owner, and null is passed back unchanged.
     */
    override fun getGiftViewModel(owner: ViewModelStoreOwner): GiftViewModel2? {
        return getService().getGiftViewModel(owner)
    }

    override fun setGiftAnimationEnabled(enabled: Boolean) {
        getService().setGiftAnimationEnabled(enabled)
    }
}
