/*
 * Adapts the room SDK's join, member, seat and mic controllers, plus a room HTTP API, to the
 * IRoomService interface. Most queries hand off straight to the `roomService` controllers, and
 * network lookups go through a `RoomHttpApi` proxy that is built on first use. Room-flow listeners
 * are kept locally. The class registers itself as a state listener on the join controller only
 * while at least one of them is present, and it forwards room-in and room-leave transitions to
 * them. It also supplies a media conflict provider, through which another media source can make
 * the room leave its channel or the whole room, and a teardown path that releases channel
 * listeners and clears room-scoped managers.
 */
package com.lanlatix.weparty.room

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ServiceProvider
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.media.MediaConflictConfig
import com.lanlatix.frame.media.MediaInfo2
import com.lanlatix.frame.media.MediaConfigProvider
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.weparty.App
import com.lanlatix.weparty.media.MediaType
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.room.IRoomService
import com.lanlatix.weparty.module.room.data.MemberRoomRole
import com.lanlatix.weparty.module.room.data.MicMuteReason
import com.lanlatix.weparty.module.room.data.RoomListType
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import com.lanlatix.weparty.room.attr.viewmodel.RoomAttrViewModel
import com.lanlatix.weparty.room.game.manager.roomGameCenterManager
import com.lanlatix.weparty.room.invite.manager.invitedBellManager
import com.lanlatix.weparty.room.invite.manager.roomInvitedBellManager
import com.lanlatix.weparty.room.invite.view.InvitedBellFloatView
import com.lanlatix.weparty.room.micseat.globalbroadcast.manager.getRoomGlobalBroadcastManager
import com.lanlatix.weparty.room.minimize.manager.minimizeRoomManager
import com.lanlatix.weparty.room.minimize.view.MinimizedRoomFloatView
import com.lanlatix.weparty.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.service.KeepForegroundService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import app.bonus.typed.TypedItem
import app.room.FlowStateInfo
import resource.ResourceUtils
import app.common.base.Result2
import com.lanlatix.frame.base.CommonDataNullError as ResultError
import app.room.model2.GetRoomsInfoReq
import room.flow.RoomFlowListener
import app.room.api.RoomHttpApi
import app.livedata3.LiveDataProvider
import room.notify.SvipNotifyPayload as PushPayload
import app.network.model.SocketResponse
import app.room.model2.GlobalRoomConfigInnerReq
import room.notify.GlobalRoomConfigReq
import room.notify.GlobalRoomConfigRes
import app.room.listener2.RoomStateListener

class RoomServiceImpl : IRoomService, RoomStateListener {

    /**
     * The room's media, as the media manager asks each provider for its active channel and
     * conflicts.
     */
    override val musicPlayer: MediaConfigProvider get() = getMediaOperator()

    /**
     * Local fan-out list for `onRoomStateChanged`; whether it is empty decides whether this object
     * is registered with the join controller.
     */
    val roomListeners = SynchronizedList<RoomFlowListener>()

    override suspend fun joinChannel(reason: JoinChannelReason): Result2<Any> {
        return roomService.getJoinController().joinChannel(reason)
    }

    override suspend fun leaveChannel(reason: LeaveChannelReason) {
        roomService.getJoinController().leaveChannel(reason)
    }

    override fun init() {
        minimizeRoomManager.init()
        roomInvitedBellManager.bindRoomListener()
        // Accessed only so that the lazily created manager gets initialized.
        invitedBellManager
        getRoomGlobalBroadcastManager().initRoomGlobalBroadcastData()
    }

    /**
     * The room's work ends with the app's: the foreground keeper stops and the room is
     * disconnected.
     */
    override fun release() {
        stopKeepRoomForeground()
        disconnectRoom()
    }

    fun stopKeepRoomForeground() {
        KeepForegroundService.stopKeepRoomForeground()
    }

    override fun isInRoom() = roomService.getJoinController().isInRoom()

    /**
     * Yields true for a null id without asking the broadcast manager; otherwise it reports whether
     * broadcast is enabled for that id.
     */
    override fun isRoomJoined(roomId: String?) = roomId == null || getRoomGlobalBroadcastManager().isBroadcastEnabled(roomId)

    override fun isRoomMember() = roomService.getMemberController().isUserInRoom(ProfileModule.getSelfUid())

    /**
     * Both checks must hold: being in the room is not enough if the RTC channel is not active.
     */
    override fun isRoomReady() = isInRoom() && roomService.getJoinController().isRtcActive()

    /**
     * The room's global broadcast can be shown while a room is joined.
     */
    override fun isRoomEnabled() = isInRoom() && getRoomGlobalBroadcastManager().canShowBroadcast()

    override fun isVoiceEnabled() = roomService.getMicController().isMicAvailable()

    override fun getOwnerId(): Long? = getRoomInfo()?.ownerUid

    /**
     * No network call is made: the cached owner from the joined room info is wrapped, and Failed
     * is returned when there is no joined room or owner.
     */
    override suspend fun fetchRoomOwnerId(): Result2<Long> {
        return getOwnerId()?.let { Result2.Success(it) } ?: Result2.Failed(ResultError())
    }

    fun startKeepRoomForeground() {
        KeepForegroundService.startKeepRoomForeground()
    }

    override fun observeRoomId(): Result2<Long> {
        return roomService.getJoinController().getRoomIdFlow()
    }

    /**
     * Each call builds a new anonymous provider, so every read of `musicPlayer` gets a fresh
     * object that holds no state of its own and queries the join controller live.
     */
    fun getMediaOperator(): MediaConfigProvider {
        return object : MediaConfigProvider {
            override suspend fun checkConflict(): Result2<Any> {
                // The media manager stops the active media through this: the room's channel is
                // left.
                roomService.getJoinController().tryLeaveChannel(LeaveChannelReason.INITIATIVE)
                return Result2.Success(Any())
            }

            /**
             * Reports a same-type conflict exactly when the room's RTC channel is active.
             */
            override fun isSameTypeConflict(): Boolean? {
                return roomService.getJoinController().isRtcActive()
            }

            override fun getMediaId(): Long? {
                return roomService.getJoinController().getCurrentChannelId()
            }

            override fun getMediaConflictConfig(): MediaConflictConfig {
                return MediaConflictConfig(
                    MediaInfo2(
                        MediaType.CHAT_ROOM.type,
                        ResourceUtils.getString(R.string.room_chat),
                    )
                )
            }

            /**
             * Leaving the whole room, not just the channel, with reason ENTER_OTHER_MEDIA and the
             * flag set to true; Success is returned whatever the join controller does.
             */
            override suspend fun getConflictResult(): Result2<Any> {
                roomService.getJoinController().leaveRoom(LeaveRoomReason.ENTER_OTHER_MEDIA, true)
                return Result2.Success(Any())
            }
        }
    }

    override suspend fun getRtcToken(channelId: String, rtcType: RtcType): Result2<String> {
        return roomService.getJoinController().getChannelToken(channelId, rtcType)
    }

    /**
     * Iterates `channelListeners` while holding the `roomService` monitor and calls `onRelease` on
     * each. The bell, broadcast and game-center state are then cleared outside that lock.
     */
    override fun disconnectRoom() {
        val service = roomService
        synchronized(service) {
            for (controller in service.channelListeners) {
                controller.onRelease()
            }
        }
        invitedBellManager.dismissBell()
        getRoomGlobalBroadcastManager().clear()
        roomGameCenterManager.clear()
    }

    /**
     * The join-controller subscription is dropped only when the removal leaves the list empty;
     * removing a listener that was never added still runs that check.
     */
    override fun removeRoomListener(l: RoomFlowListener) {
        roomListeners.remove(l)
        if (roomListeners.toList().isEmpty()) {
            roomService.getJoinController().removeListener(this)
        }
    }

    /**
     * Emptiness is checked before adding, so this object subscribes only on the 0 to 1 transition
     * and is not registered twice for later listeners.
     */
    override fun addRoomListener(l: RoomFlowListener) {
        if (roomListeners.toList().isEmpty()) {
            roomService.getJoinController().addListener(this)
        }
        roomListeners.add(l)
    }

    override fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        // Only ROOM_IN and ROOM_LEAVE reach listeners, each with the room id from `flowStateInfo`;
        // every other target state is ignored, and `fromState` is not used.
        when (toState) {
            RoomState.ROOM_IN -> {
                roomListeners.forEach { l ->
                    l.onRoomIn(flowStateInfo.roomId, flowStateInfo)
                }
            }

            RoomState.ROOM_LEAVE -> {
                roomListeners.forEach { l ->
                    l.onRoomLeaved(flowStateInfo.roomId, flowStateInfo)
                }
            }

            else -> {}
        }
    }

    override fun getMicModePair(): Pair<RoomMicMode, RoomMicMode>? {
        // Without a current channel id the result is null; otherwise the pair is (default mic
        // mode, current mic layout) from the seat controller.
        getRoomId() ?: return null
        return Pair(
            roomService.getSeatController().getDefaultMicMode(),
            roomService.getSeatController().getMicLayout()
        )
    }

    /**
     * The view model is stored in the owner's ViewModelStore, so repeated calls with the same
     * owner return the same instance. The safe cast yields null if the created object is not the
     * `roomattr` type.
     */
    override fun createRoomObserver(owner: ViewModelStoreOwner): roomattr.RoomAttrViewModel? {
        val factory = RoomViewModelFactory()
        val provider = ViewModelProvider(owner, factory)
        return provider[RoomAttrViewModel::class] as? roomattr.RoomAttrViewModel
    }

    override fun getRoomInfo(): WPRoomInfo? = roomService.getJoinController().getJoinedRoomInfo()

    /**
     * False when no owner is known, so a missing room info never counts as the owner being on mic.
     */
    override fun isRoomOwnerOnMic(): Boolean = getOwnerId()?.let { roomService.getSeatController().isUserOnMic(it) } ?: false

    override fun isChannelJoined(): Boolean = roomService.getJoinController().isRtcActive()

    /**
     * Breaks the self user's invisible join (the level page's break-invisible dialog).
     */
    override suspend fun fetchRoomData(): Result2<Any> {
        return roomService.getJoinController().breakInvisibleJoin()
    }

    override fun <T : PushPayload> registerPacketHandler(l: Sendable<T>) {
        roomService.getJoinController().addRtcListener(l)
    }

    override fun <T : PushPayload> unregisterPacketHandler(l: Sendable<T>) {
        roomService.getJoinController().removeRtcListener(l)
    }

    suspend fun getRoomMembers(): Result2<Any> {
        return roomService.getMemberController().loadRoomMembers()?.let { Result2.Success(it) } ?: Result2.Failed(ResultError())
    }

    override suspend fun getGlobalRoomConfig(req: GlobalRoomConfigReq): Result2<SocketResponse<GlobalRoomConfigRes>> {
        // Only `roomId` and `configs` are copied into the inner request sent over HTTP.
        return roomHttpService.value.getGlobalRoomConfig(GlobalRoomConfigInnerReq(req.roomId, req.configs))
    }

    /**
     * The self user's join is invisible (the level page offers to break it).
     */
    override fun isMicMuted(): Boolean = roomService.getJoinController().isInvisibleJoin()

    /**
     * The room-scoped caches are dropped when the join controller leaves the room.
     */
    override fun clearRoomState() {
        getRoomGlobalBroadcastManager().clear()
        roomGameCenterManager.clear()
    }

    /**
     * Flips the current mute state: a muted mic is asked to unmute and an unmuted one to mute,
     * tagged as a user action.
     */
    override fun observeRoomEvents(): Result2<Any> {
        val muted = roomService.getMicController().isMicMuted()
        return roomService.getMicController().requestMicMute(!muted, MicMuteReason.USER_INITIATIVE)
    }

    /**
     * True when the self user holds a mic seat.
     */
    override fun isMicOpen(): Boolean {
        return roomService.getSeatController().isUserOnMic(ProfileModule.getSelfUid())
    }

    /**
     * True only when the self user's member role is OWNER.
     */
    override fun isRoomActive(): Boolean {
        return roomService.getMemberController().getMemberRole(ProfileModule.getSelfUid()) == MemberRoomRole.OWNER
    }

    /**
     * An empty set gives false. Otherwise every uid must be on mic: with {1, 2} and only 1 seated,
     * the loop returns false at 2.
     */
    override fun isAnyUserInRoom(uidSet: Set<Long>): Boolean {
        if (uidSet.isEmpty()) return false
        for (uid in uidSet) {
            if (!roomService.getSeatController().isUserOnMic(uid)) {
                return false
            }
        }
        return true
    }

    override suspend fun getHotRoomId(): Result2<Long> {
        // Requests the popular list with arguments 0 and 3. Any Failed result, a null body or an
        // empty id list ends in Failed.
        val result = roomHttpService.value.getRoomList(RoomListType.Popular.value, 0, 3)
        if (result is Result2.Success) {
            val list = result.data.data?.pageRoomIds
            val size = list?.size ?: 0
            if (size == 0) {
                return Result2.Failed(ResultError())
            }
            // Picks a uniform random index below the returned count, so with 3 ids any of indices
            // 0, 1 or 2 may be chosen.
            val index = (0 until size).random()
            return result.data.data?.pageRoomIds?.getOrNull(index)?.let {
                Result2.Success(it)
            } ?: Result2.Failed(ResultError())
        }
        return Result2.Failed(ResultError())
    }

    override suspend fun fetchRoomState(): Result2<Boolean> {
        // A missing config body counts as disabled (false), while a request failure is passed
        // through unchanged.
        return when (val result = roomHttpService.value.getVipMicConfig()) {
            is Result2.Success -> {
                Result2.Success(result.data.data?.enabled ?: false)
            }

            is Result2.Failed -> result
        }
    }

    override fun getRoomType(): RoomType {
        return roomService.getSeatController().getRoomType()
    }

    override fun getRoomId(): Long? {
        return roomService.getJoinController().getCurrentChannelId()
    }

    override fun createFloatView(data: TypedItem): BaseFloatView {
        return MinimizedRoomFloatView(data)
    }

    override fun createMiniFloatView(data: TypedItem): BaseFloatView {
        return InvitedBellFloatView(data)
    }

    /**
     * The service provider is this instance itself.
     */
    override fun getService(): ServiceProvider<IRoomService> = this

    /**
     * Scoped to the owner's ViewModelStore, using the same factory as the room-attribute view
     * model.
     */
    override fun createLiveDataProvider(owner: ViewModelStoreOwner): LiveDataProvider {
        val factory = RoomViewModelFactory()
        val provider = ViewModelProvider(owner, factory)
        return provider[RoomListViewModel::class]
    }

    /**
     * Kotlin's default `lazy` is synchronized, so the API proxy is created once on first `.value`
     * access from any thread.
     */
    val roomHttpService = lazy {
        App.instance.networkService.create(RoomHttpApi::class.java)
    }

    private suspend fun getTop1HotRoomId(): Result2<Long> {
        val result = roomHttpService.value.getRoomList(RoomListType.Popular.value, 0, 3)
        if (result is Result2.Success) {
            val list = result.data.data?.pageRoomIds
            val size = list?.size ?: 0
            if (size == 0) {
                return Result2.Failed(ResultError())
            }
            // Unlike `getHotRoomId`, this always takes the first id of the popular page.
            return result.data.data?.pageRoomIds?.getOrNull(0)?.let {
                Result2.Success(it)
            } ?: Result2.Failed(ResultError())
        }
        return Result2.Failed(ResultError())
    }

    private suspend fun getRoomInfoMap(): Result2<HashMap<Long, WPRoomInfo>> {
        // `listOfNotNull` sends an empty id list when no channel is current, instead of a list
        // holding null.
        val result =
            roomHttpService.value.getRoomInfo(GetRoomsInfoReq(listOfNotNull(getRoomId()), false))
        return when (result) {
            is Result2.Success -> {
                val roomMap = hashMapOf<Long, WPRoomInfo>()
                // Keyed by `roomId`; if the response repeats an id, the later entry overwrites the
                // earlier one. A null body yields an empty map that still counts as Success.
                result.data.data?.roomInfos?.forEach {
                    roomMap[it.roomId] = it
                }
                Result2.Success(roomMap)
            }

            is Result2.Failed -> result
        }
    }

}
