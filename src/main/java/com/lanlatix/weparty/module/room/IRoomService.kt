/*
 * Declares the room module's service contract, reached through ServiceProvider and also acting as
 * a MusicPlayerProvider. Non-suspending functions return room state directly or trigger actions
 * such as init, release and disconnectRoom. Suspend functions fetch data, tokens and config or
 * join and leave the channel, and most of them report through Result2. The rest add and remove
 * RoomFlow listeners and packet handlers, and create UI helpers, some from a ViewModelStoreOwner,
 * all returning nullable values the caller must handle.
 */
package com.lanlatix.weparty.module.room

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.media.MusicPlayerProvider
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import app.common.base.Result2
import room.flow.RoomFlowListener
import app.bonus.typed.TypedItem
import app.livedata3.LiveDataProvider
import room.notify.GlobalRoomConfigReq
import room.notify.GlobalRoomConfigRes
import room.notify.SvipNotifyPayload
import app.network.model.SocketResponse
import roomattr.RoomAttrViewModel

interface IRoomService : ServiceProvider<IRoomService>, MusicPlayerProvider {

    fun init()

    fun release()

    fun isInRoom(): Boolean

    fun isRoomActive(): Boolean

    fun isRoomReady(): Boolean

    fun getRoomId(): Long?

    fun observeRoomId(): Result2<Long>

    fun observeRoomEvents(): Result2<Any>

    fun getRoomInfo(): WPRoomInfo?

    suspend fun fetchRoomOwnerId(): Result2<Long>

    /**
     * Both channel calls suspend. Joining reports its outcome as a Result2, while leaving returns
     * nothing, so the caller gets no result from it.
     */
    suspend fun joinChannel(reason: JoinChannelReason): Result2<Any>

    suspend fun leaveChannel(reason: LeaveChannelReason)

    suspend fun fetchRoomData(): Result2<Any>

    fun isMicOpen(): Boolean

    fun disconnectRoom()

    fun isRoomMember(): Boolean

    fun isRoomOwnerOnMic(): Boolean

    fun getOwnerId(): Long?

    fun getMicModePair(): Pair<RoomMicMode, RoomMicMode>?

    fun clearRoomState()

    fun isAnyUserInRoom(uids: Set<Long>): Boolean

    /**
     * RTC
     */
    suspend fun getRtcToken(roomId: String, type: RtcType): Result2<String>

    /**
     * A synchronous check, unlike fetchRoomState, which suspends and returns its Boolean wrapped
     * in a Result2.
     */
    fun isChannelJoined(): Boolean

    suspend fun fetchRoomState(): Result2<Boolean>

    /**
     * The id of the room at the top of the popular list; fails when the list is empty.
     */
    suspend fun getHotRoomId(): Result2<Long>

    fun isVoiceEnabled(): Boolean

    fun isMicMuted(): Boolean

    fun isRoomEnabled(): Boolean

    /**
     * RoomFlow
     */
    fun addRoomListener(listener: RoomFlowListener)
    fun removeRoomListener(listener: RoomFlowListener)
    /**
     * Sends a GlobalRoomConfigReq and yields the socket response wrapped again in Result2, so
     * callers unwrap two layers.
     */
    suspend fun getGlobalRoomConfig(req: GlobalRoomConfigReq): Result2<SocketResponse<GlobalRoomConfigRes>>

    /**
     * UI
     */
    fun getRoomType(): RoomType?
    fun createLiveDataProvider(owner: ViewModelStoreOwner): LiveDataProvider?
    fun createFloatView(data: TypedItem): BaseFloatView?
    fun createMiniFloatView(data: TypedItem): BaseFloatView?
    fun createRoomObserver(owner: ViewModelStoreOwner): RoomAttrViewModel?

    fun <T: SvipNotifyPayload> registerPacketHandler(packetHandler: Sendable<T>)

    /**
     * Takes the same SvipNotifyPayload bound as registerPacketHandler, so any handler that could
     * be registered can be passed here.
     */
    fun <T: SvipNotifyPayload> unregisterPacketHandler(packetHandler: Sendable<T>)

    fun isRoomJoined(roomId: String?): Boolean
}
