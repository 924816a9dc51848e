/*
 * Exposes the room feature through one object that implements IRoomService by forwarding each call
 * to whatever service getService() returns at that moment. When that is the empty service from
 * emptyService(), callers get a no-op implementation. Its status checks answer with fixed values,
 * its getters and view factories return null, its lifecycle and listener calls do nothing, and its
 * requests return Result.Failed. RoomModule keeps no room state of its own, so callers can hold a
 * reference to it and still reach whichever implementation is current.
 */
package com.lanlatix.weparty.module.room

import app.common.base.Result2 as Result
import room.flow.RoomFlowListener
import roomattr.RoomAttrViewModel
import app.livedata3.LiveDataProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.media.MediaConfigProvider
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.weparty.media.NoOpMediaChannel
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import app.network.model.SocketResponse
import room.notify.GlobalRoomConfigReq
import room.notify.GlobalRoomConfigRes
import room.notify.SvipNotifyPayload
import app.bonus.typed.TypedItem

/**
 * RoomModule is both the module wrapper, keyed by IRoomService::class, and an IRoomService itself,
 * so callers use it directly as the room service.
 */
object RoomModule : BaseDynamicModule<IRoomService>(IRoomService::class), IRoomService {
    // Fallback service used until the dynamic room module is loaded; requests fail with AABModuleNotInitError.
    private class NoOpRoomService : IRoomService {
        override fun isInRoom(): Boolean = false

        override fun isRoomJoined(roomId: String?): Boolean = false

        override fun isRoomActive(): Boolean = false

        override fun isRoomReady(): Boolean = false

        override fun getRoomType(): RoomType? = null

        /**
         * The getter builds a new NoOpMediaChannel on every read, so two reads never return the
         * same instance.
         */
        override val musicPlayer: MediaConfigProvider get() = NoOpMediaChannel()

        override fun isMicOpen(): Boolean = false

        override fun isChannelJoined(): Boolean = false

        /**
         * This and isRoomEnabled return true while every other check returns false, so code gated
         * on these two is not blocked while the no-op is in use.
         */
        override fun isVoiceEnabled(): Boolean = true

        override fun isMicMuted(): Boolean = false

        override fun isRoomEnabled(): Boolean = true

        /**
         * Id, mode and info getters return null, so callers must handle a missing room rather than
         * assume a default id.
         */
        override fun getRoomId(): Long? = null

        override fun getMicModePair(): Pair<RoomMicMode, RoomMicMode>? = null

        override fun getRoomInfo(): WPRoomInfo? = null

        override fun getOwnerId(): Long? = null

        override fun isRoomMember(): Boolean = false

        override fun isRoomOwnerOnMic(): Boolean = false

        override fun isAnyUserInRoom(uids: Set<Long>): Boolean = false

        override fun observeRoomId(): Result<Long> {
            return Result.Failed(AABModuleNotInitError())
        }

        override suspend fun fetchRoomOwnerId(): Result<Long> {
            return Result.Failed(AABModuleNotInitError())
        }

        /**
         * Joining reports a failure, but leaveChannel below returns Unit, so teardown paths finish
         * silently while join attempts surface an error.
         */
        override suspend fun joinChannel(reason: JoinChannelReason): Result<Any> {
            return Result.Failed(AABModuleNotInitError())
        }

        override suspend fun leaveChannel(reason: LeaveChannelReason) = Unit

        override suspend fun fetchRoomState(): Result<Boolean> {
            return Result.Failed(AABModuleNotInitError())
        }

        override suspend fun getHotRoomId(): Result<Long> {
            return Result.Failed(AABModuleNotInitError())
        }

        override suspend fun getRtcToken(roomId: String, type: RtcType): Result<String> {
            return Result.Failed(AABModuleNotInitError())
        }

        override suspend fun fetchRoomData(): Result<Any> {
            return Result.Failed(AABModuleNotInitError())
        }

        override fun disconnectRoom() = Unit

        /**
         * Each view and observer factory returns null, so UI code must skip binding when the no-op
         * is active.
         */
        override fun createRoomObserver(owner: ViewModelStoreOwner): RoomAttrViewModel? = null

        override fun createLiveDataProvider(owner: ViewModelStoreOwner): LiveDataProvider? = null

        override fun createFloatView(data: TypedItem): BaseFloatView? = null

        override fun createMiniFloatView(data: TypedItem): BaseFloatView? = null

        override fun observeRoomEvents(): Result<Any> {
            return Result.Failed(AABModuleNotInitError())
        }

        /**
         * The handler is neither stored nor invoked, so registering here has no lasting effect and
         * unregistering has nothing to remove.
         */
        override fun <T : SvipNotifyPayload> registerPacketHandler(l: Sendable<T>) = Unit

        override fun <T : SvipNotifyPayload> unregisterPacketHandler(l: Sendable<T>) = Unit

        override suspend fun getGlobalRoomConfig(req: GlobalRoomConfigReq): Result<SocketResponse<GlobalRoomConfigRes>> {
            return Result.Failed(AABModuleNotInitError())
        }

        override fun addRoomListener(l: RoomFlowListener) = Unit

        override fun removeRoomListener(l: RoomFlowListener) = Unit

        override fun getService(): ServiceProvider<IRoomService>? = null

        /**
         * The lifecycle hooks do nothing, so init, release or clearRoomState can be called any
         * number of times without effect.
         */
        override fun init() = Unit

        override fun release() = Unit

        override fun clearRoomState() = Unit
    }

    /**
     * This is the name the module reports to BaseDynamicModule through this override.
     */
    override fun getModuleName(): String =
        "room"

    /**
     * A fresh NoOpRoomService is built on each call. It holds no state, so separate instances
     * behave the same.
     */
    override fun emptyService(): ServiceProvider<IRoomService> = NoOpRoomService()

    /**
     * Every forwarding member calls getService() again on each use instead of keeping a reference.
     * Once a different service is returned, later calls reach it without any change on the
     * caller's side.
     */
    override fun isInRoom(): Boolean = getService().isInRoom()

    override fun isRoomJoined(roomId: String?): Boolean = getService().isRoomJoined(roomId)

    override fun isRoomActive(): Boolean = getService().isRoomActive()

    override fun isRoomReady(): Boolean = getService().isRoomReady()

    override fun getRoomType(): RoomType? = getService().getRoomType()

    /**
     * Because this is a getter, each read goes through getService(). With the no-op service
     * active, each read yields a new NoOpMediaChannel.
     */
    override val musicPlayer: MediaConfigProvider get() = getService().musicPlayer

    override fun isMicOpen(): Boolean = getService().isMicOpen()

    override fun isChannelJoined(): Boolean = getService().isChannelJoined()

    override fun isVoiceEnabled(): Boolean = getService().isVoiceEnabled()

    override fun isMicMuted(): Boolean = getService().isMicMuted()

    override fun isRoomEnabled(): Boolean = getService().isRoomEnabled()

    override fun getRoomId(): Long? = getService().getRoomId()

    override fun getMicModePair(): Pair<RoomMicMode, RoomMicMode>? = getService().getMicModePair()

    override fun getRoomInfo(): WPRoomInfo? = getService().getRoomInfo()

    override fun getOwnerId(): Long? = getService().getOwnerId()

    override fun isRoomMember(): Boolean = getService().isRoomMember()

    override fun isRoomOwnerOnMic(): Boolean = getService().isRoomOwnerOnMic()

    override fun isAnyUserInRoom(uids: Set<Long>): Boolean = getService().isAnyUserInRoom(uids)

    override fun observeRoomId(): Result<Long> = getService().observeRoomId()

    override suspend fun fetchRoomOwnerId(): Result<Long> = getService().fetchRoomOwnerId()

    override suspend fun joinChannel(reason: JoinChannelReason): Result<Any> = getService().joinChannel(reason)

    /**
     * The block body discards whatever the service's leaveChannel yields and returns Unit.
     */
    override suspend fun leaveChannel(reason: LeaveChannelReason) {
        getService().leaveChannel(reason)
    }

    override suspend fun fetchRoomState(): Result<Boolean> = getService().fetchRoomState()

    override suspend fun getHotRoomId(): Result<Long> = getService().getHotRoomId()

    /**
     * Both arguments pass through unchanged. With the no-op service the result is Result.Failed
     * whatever roomId or type is given.
     */
    override suspend fun getRtcToken(roomId: String, type: RtcType): Result<String> =
        getService().getRtcToken(roomId, type)

    override suspend fun fetchRoomData(): Result<Any> = getService().fetchRoomData()

    override fun disconnectRoom() {
        getService().disconnectRoom()
    }

    override fun createRoomObserver(owner: ViewModelStoreOwner): RoomAttrViewModel? = getService().createRoomObserver(owner)

    override fun createLiveDataProvider(owner: ViewModelStoreOwner): LiveDataProvider? = getService().createLiveDataProvider(owner)

    override fun createFloatView(data: TypedItem): BaseFloatView? = getService().createFloatView(data)

    override fun createMiniFloatView(data: TypedItem): BaseFloatView? = getService().createMiniFloatView(data)

    override fun observeRoomEvents(): Result<Any> = getService().observeRoomEvents()

    /**
     * Registration and the matching unregisterPacketHandler each resolve the service separately.
     * If the service changes between the two calls, the unregister reaches a service that never
     * saw the handler.
     */
    override fun <T : SvipNotifyPayload> registerPacketHandler(l: Sendable<T>) {
        getService().registerPacketHandler(l)
    }

    override fun <T : SvipNotifyPayload> unregisterPacketHandler(l: Sendable<T>) {
        getService().unregisterPacketHandler(l)
    }

    override suspend fun getGlobalRoomConfig(req: GlobalRoomConfigReq): Result<SocketResponse<GlobalRoomConfigRes>> =
        getService().getGlobalRoomConfig(req)

    /**
     * The same pairing rule holds for room listeners: add and remove go to whichever service is
     * current at each call.
     */
    override fun addRoomListener(l: RoomFlowListener) {
        getService().addRoomListener(l)
    }

    override fun removeRoomListener(l: RoomFlowListener) {
        getService().removeRoomListener(l)
    }

    /**
     * init and release are forwarded as well. Calling them while the empty service is in place has
     * no effect, and the later real service does not receive that earlier call.
     */
    override fun init() {
        getService().init()
    }

    override fun release() {
        getService().release()
    }

    /**
     * Clearing room state is forwarded to the current service. RoomModule itself has nothing to
     * clear.
     */
    override fun clearRoomState() {
        getService().clearRoomState()
    }
}
