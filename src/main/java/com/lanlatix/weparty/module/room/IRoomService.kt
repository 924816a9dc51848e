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
import floatwindow.FloatViewParams
import page.RoomPage
import room.notify.GlobalRoomConfigReq
import room.notify.GlobalRoomConfigRes
import room.notify.SvipNotifyPayload
import app.network.model.SocketResponse
import viewmodel.RoomAttrViewModel2

/**
 * Room entry point offered through ServiceProvider; it also acts as the music player provider.
 */
interface IRoomService : ServiceProvider<IRoomService>, MusicPlayerProvider {

    fun init()

    fun release()

    fun isInRoom(): Boolean

    fun isRoomActive(): Boolean

    fun isRoomReady(): Boolean

    /**
     * Null when no room id is known.
     */
    fun getRoomId(): Long?

    fun observeRoomId(): Result2<Long>

    /**
     * Events are typed as Any, so collectors must check each event's type themselves.
     */
    val observeRoomEvents: Result2<Any>

    fun getRoomInfo(): WPRoomInfo?

    suspend fun fetchRoomId(): Result2<Long>

    /**
     * Join and leave run as suspend calls, so callers must call them from a coroutine.
     */
    suspend fun joinChannel(reason: JoinChannelReason): Result2<Any>

    suspend fun leaveChannel(reason: LeaveChannelReason)

    suspend fun syncRoomState(): Result2<Any>

    fun isMicOpen(): Boolean

    fun disconnectRoom()

    fun isRoomMember(): Boolean

    fun isRoomOwnerOnMic(): Boolean

    fun getOwnerId(): Long?

    fun getMicModePair(): Pair<RoomMicMode, RoomMicMode>?

    fun clearRoomState()

    /**
     * Checks whether any of the given user ids is in the current room.
     */
    fun isAnyUserInRoom(uids: Set<Long>): Boolean

    /**
     * RTC
     */
    suspend fun getRtcToken(channelId: String, rtcType: RtcType): Result2<String>

    /**
     * Kept apart from isInRoom and isRoomJoined since the service reports channel and room state
     * separately.
     */
    fun isChannelJoined(): Boolean

    suspend fun queryRoomStatus(): Result2<Boolean>

    fun isVoiceEnabled(): Boolean

    fun isMicMuted(): Boolean

    /**
     * RoomFlow
     */
    fun addRoomListener(listener: RoomFlowListener)
    /**
     * Listeners added with addRoomListener should be removed with this to stop callbacks.
     */
    fun removeRoomListener(listener: RoomFlowListener)
    suspend fun getGlobalRoomConfig(req: GlobalRoomConfigReq): Result2<SocketResponse<GlobalRoomConfigRes>>

    /**
     * UI
     */
    fun getRoomType(): RoomType?
    fun openRoomPage(activity: ViewModelStoreOwner): RoomPage?
    fun createFloatView(params: FloatViewParams): BaseFloatView?
    fun createMiniFloatView(params: FloatViewParams): BaseFloatView?
    fun createRoomViewModel(activity: ViewModelStoreOwner): RoomAttrViewModel2?

    fun <T: SvipNotifyPayload> registerPacketHandler(packetHandler: Sendable<T>)

    /**
     * Takes the same handler instance given to registerPacketHandler.
     */
    fun <T: SvipNotifyPayload> unregisterPacketHandler(packetHandler: Sendable<T>)

    /**
     * Takes a String id while getRoomId returns Long; a null id is allowed.
     */
    fun isRoomJoined(roomId: String?): Boolean
}
