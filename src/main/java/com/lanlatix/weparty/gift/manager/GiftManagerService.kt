/*
 * Declares the gift operations the app calls: switching gift animation and sending on or off,
 * selecting and loading gifts, sending and uploading gifts, keeping per-room time-limited gift
 * data, downloading gift effects, and fetching free and custom gift configs. Gift event listeners
 * are added through the inherited FrameListenerRegistry, and giftManager holds the single shared
 * instance, built lazily.
 */
package com.lanlatix.weparty.gift.manager

import app.common.base.Result2 as Result
import app.gift.listener.GiftEventListener
import app.network.model.SocketResponse
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.weparty.effect.EffectSaveResource
import com.lanlatix.weparty.gift.data.GiftTypesResult
import com.lanlatix.weparty.module.gift.data.CustomGiftConfig
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.gift.data.VideoSize
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData

interface GiftManagerService : FrameListenerRegistry<GiftEventListener> {

    fun setGiftAnimationEnabled(enabled: Boolean)

    fun setSendGiftEnabled(enabled: Boolean, reason: String?)

    fun selectGift(giftId: Long)

    /**
     * This overload returns nothing and does not suspend, unlike the suspend getGifts that
     * resolves a set of ids.
     */
    fun getGifts(isClear: Boolean, scene: GiftPageType?)

    /**
     * A successful result can still carry null, because the value type is nullable.
     */
    suspend fun getGift(giftId: Long): Result<GiftInfo?>

    suspend fun getGifts(giftIds: Set<Long>): Result<List<GiftInfo>>

    suspend fun uploadCustomGift(
        bagId: Int,
        bagTime: String?,
        bagName: String?,
        point: Long?
    ): Result<SocketResponse<Any?>>

    suspend fun sendGift(
        memberIds: MutableSet<Long>,
        gift: GiftInfo?,
        number: Int,
        comboCount: Int
    ): Result<SocketResponse<Any?>>

    fun removeRoomGift(roomId: Long?, giftId: Long, giftInfo: GiftInfo): Boolean

    /**
     * Fetches the room's time-limited gift config itself, whereas updateTimeLimitGift stores a
     * list the caller already has.
     */
    fun pullTimeLimitGiftConfig(roomId: Long)

    suspend fun sendRoomGift(bagId: Long, giftId: Long): Result<SocketResponse<Any?>>

    suspend fun buyUpdateCustomGiftNum(fetchType: Long): Result<SocketResponse<Any?>>

    fun updateTimeLimitGift(roomId: Long, gifts: List<RoomLimitTimeGiftData>)

    fun getTimeLimitGifts(roomId: Long): List<RoomLimitTimeGiftData>?

    suspend fun downloadGiftEffect(
        gift: GiftInfo,
        priority: TaskPriority
    ): Result<EffectSaveResource>

    fun getVideoSize(defaultWidth: Int, defaultHeight: Int, url: String): VideoSize

    fun getFreeGiftConfig(refreshReceiveTime: Boolean)

    fun getCustomGiftConfig()

    /**
     * The gift panel's pages, in order, and the one to open on.
     */
    suspend fun getAvailableGiftTypes(): GiftTypesResult
}
