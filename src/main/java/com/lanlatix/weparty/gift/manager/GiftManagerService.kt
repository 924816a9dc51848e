package com.lanlatix.weparty.gift.manager

import app.common.base.Result2 as Result
import app.gift.listener.GiftEventListener
import app.network.model.SocketResponse
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.weparty.module.gift.data.GiftInfo
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.gift.data.VideoSize
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData

/**
 * Single entry point for gift data, sending and per-room time-limited gift state; listeners
 * registered here receive gift events.
 */
interface GiftManagerService : FrameListenerRegistry<GiftEventListener> {

    fun setLoading(isLoading: Boolean)

    fun updateGiftPage(refresh: Boolean, type: GiftPageType?)

    fun clearCache()

    suspend fun getGiftById(giftId: Long): Result<GiftInfo>

    suspend fun getGiftsByIds(giftIds: Set<Long>): Result<List<GiftInfo>>

    suspend fun sendPackageGift(
        type: Int,
        packageId: String?,
        giftName: String?,
        count: Long?
    ): Result<SocketResponse<Any>>

    /**
     * Both the result and its payload are nullable, so callers must handle a missing result as
     * well as a failed one.
     */
    suspend fun sendGift(
        uids: Set<Long>,
        giftInfo: GiftInfo?,
        count: Int,
        type: Int
    ): Result<SocketResponse<Any>?>?

    fun removeRoomGift(chargeId: Long?, uid: Long, gift: GiftInfo?): Boolean

    fun releaseRoom(roomId: Long)

    /**
     * Time-limited gifts are tracked per room id; releaseRoom drops that room's state.
     */
    suspend fun sendRoomGift(giftId: Long, roomId: Long): Result<SocketResponse<Any>>

    suspend fun fetchTimeLimitGiftConfig(roomId: Long): Result<SocketResponse<Any>>

    /**
     * Replaces the whole time-limited gift set for the room rather than merging into it.
     */
    fun updateTimeLimitGift(roomId: Long, gifts: List<RoomLimitTimeGiftData>)

    /**
     * Returns null when nothing is stored for the room, for example after a failed or empty config
     * pull.
     */
    fun getTimeLimitGifts(roomId: Long): List<RoomLimitTimeGiftData>?

    suspend fun preDownloadGift(
        giftInfo: GiftInfo,
        priority: TaskPriority
    )

    fun getVideoSize(width: Int, height: Int, videoUrl: String): VideoSize?
}
