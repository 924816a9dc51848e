package com.lanlatix.weparty.room

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.IServiceProvider
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.media.MediaConflictConfig
import com.lanlatix.frame.media.MediaInfo2
import com.lanlatix.frame.media.MediaOperator
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.PushListener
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
import com.lanlatix.weparty.room.micseat.globalbroadcast.manager.roomGlobalBroadcastManager
import com.lanlatix.weparty.room.minimize.manager.minimizeRoomManager
import com.lanlatix.weparty.room.minimize.view.MinimizedRoomFloatView
import com.lanlatix.weparty.room.roomlist.viewmodel.RoomListViewModel
import com.lanlatix.weparty.room.sdk.service.roomService
import com.lanlatix.weparty.room.service.KeepForegroundService
import com.lanlatix.weparty.room.viewmodel.RoomViewModelFactory
import floatdata.FloatDataHolder
import app.room.FlowStateInfo
import resource.ResourceUtils
import app.network.response.ApiResponse
import app.common.base.Result2
import result.ResultError
import roomattr.IRoomAttrViewModel
import app.room.model2.GetRoomsInfoReq
import roomdata.RoomDataReq
import room.flow.RoomFlowListener
import app.room.api.RoomHttpApi
import roomlist.IRoomListViewModel
import roomproto.PushPayload
import roomproto.RoomDataParam
import roomproto.RoomDataRes
import roomstate.RoomStateListener

class RoomServiceImpl : IRoomService, RoomStateListener {

    val roomListeners = SynchronizedList<RoomFlowListener>()

    override suspend fun joinChannel(reason: JoinChannelReason): Result2<Any> {
        return roomService.getJoinController().joinChannel(reason)
    }

    override suspend fun leaveChannel(reason: LeaveChannelReason) {
        roomService.getJoinController().handleChannelLeave(reason)
    }

    override fun init() {
        // The minimized room manager and the bell managers are started before global broadcast is
        // initialized.
        minimizeRoomManager.init()
        roomInvitedBellManager.start()
        // Accessed only so that the lazily created manager gets initialized.
        invitedBellManager
        roomGlobalBroadcastManager.init()
    }

    override fun stopKeepRoomForeground() {
        KeepForegroundService.stopKeepRoomForeground()
    }

    override fun isInRoom() = roomGlobalBroadcastManager.isInRoom()

    override fun isRoomJoined(roomId: String) = roomGlobalBroadcastManager.isRoomJoined(roomId)

    override fun isRoomMember() = roomGlobalBroadcastManager.isRoomMember()

    override fun isRoomReady() = roomGlobalBroadcastManager.isRoomReady()

    override fun isBroadcastEnabled() = roomGlobalBroadcastManager.isBroadcastEnabled()

    override fun isVoiceEnabled() = roomGlobalBroadcastManager.isVoiceEnabled()

    /**
     * This is null when no room info is held.
     */
    override fun getOwnerUid(): Long? = getRoomInfo()?.ownerUid

    override fun startKeepRoomForeground() {
        KeepForegroundService.startKeepRoomForeground()
    }

    override fun observeRoomId(): Result2<Long?> {
        return roomService.getJoinController().getRoomIdResult()
    }

    override fun getMediaOperator(): MediaOperator {
        // A new operator is built on each call. Every method reads the join controller when it is
        // called, so the results follow the current room state.
        return object : MediaOperator {
            override suspend fun checkConflict(): Result2<Any> {
                return roomService.getJoinController().startMediaSession()
            }

            override fun isSameTypeConflict(): Boolean? {
                return roomService.getJoinController().isRtcActive()
            }

            override fun getMediaId(): Long? {
                return roomService.getJoinController().getCurrentChannelId()
            }

            override fun getMediaConflictConfig(): MediaConflictConfig {
                // The conflict config names this media as the chat room type, with its localized
                // label.
                return MediaConflictConfig(
                    MediaInfo2(
                        MediaType.CHAT_ROOM.type,
                        ResourceUtils.getString(R.string.room_chat),
                    )
                )
            }

            override suspend fun leaveMedia(): Result2<Any> {
                // The leave is requested with a reason of entering other media, and Success is
                // returned whatever happens, so the caller can go ahead with the other media.
                roomService.getJoinController().leaveRoom(LeaveRoomReason.ENTER_OTHER_MEDIA, true)
                return Result2.Success(Any())
            }
        }
    }

    override suspend fun getRtcToken(channelId: String, rtcType: RtcType): Result2<String> {
        return roomService.getJoinController().joinMediaChannel(channelId, rtcType)
    }

    override fun disconnectRoom() {
        val service = roomService
        // Controllers are reset while holding the service lock, so other code that locks it never
        // sees some controllers reset and others not. The managers below are released only after
        // every controller is reset.
        synchronized(service.lock) {
            for (controller in service.controllers) {
                controller.reset()
            }
        }
        invitedBellManager.release()
        roomGlobalBroadcastManager.clear()
        roomGameCenterManager.clear()
    }

    override fun removeRoomListener(l: RoomFlowListener) {
        // Once the last flow listener is gone, this service unsubscribes from the join controller.
        // State changes then stop arriving until addRoomListener is called again.
        roomListeners.remove(l)
        if (roomListeners.isEmpty()) {
            roomService.getJoinController().removeListener(this)
        }
    }

    override fun addRoomListener(l: RoomFlowListener) {
        // The service subscribes to the join controller only when the first flow listener arrives,
        // so the controller holds at most one reference to this object however many listeners are
        // added.
        if (roomListeners.isEmpty()) {
            roomService.getJoinController().addListener(this)
        }
        roomListeners.add(l)
    }

    override fun onRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        // Only entering and leaving a room are passed on to flow listeners. Every other state
        // change is ignored here.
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
        // No mic modes are reported unless a current channel id exists, so the pair is null when
        // no room is joined.
        getRoomId() ?: return null
        return Pair(
            roomService.getSeatController().getMicMode(),
            roomService.getSeatController().getMicModeAlt()
        )
    }

    override fun getRoomAttrViewModel(owner: ViewModelStoreOwner): IRoomAttrViewModel {
        val factory = RoomViewModelFactory()
        // The provider is scoped to the owner, so repeated calls with the same owner return the
        // same view model instance.
        val provider = ViewModelProvider(owner, factory)
        return provider[RoomAttrViewModel::class]
    }

    override fun getRoomInfo(): WPRoomInfo? = roomService.getJoinController().getRoomInfo()

    override fun isRoomOwnerOnMic(): Boolean = roomService.getJoinController().isRoomOwnerOnMic()

    override fun isChannelJoined(): Boolean = roomService.getMicController().isChannelJoined()

    override suspend fun fetchRoomData(param: RoomDataParam): Result2<ApiResponse<RoomDataRes>> {
        return roomHttpService.value.fetchRoomData(RoomDataReq(param.first, param.second))
    }

    override fun <T : PushPayload> registerPacketHandler(l: PushListener<T>) {
        roomService.getJoinController().addPushListener(l)
    }

    override fun <T : PushPayload> unregisterPacketHandler(l: PushListener<T>) {
        roomService.getJoinController().removePushListener(l)
    }

    override suspend fun getRoomMembers(): Result2<Any> {
        return roomService.getJoinController().fetchChannelStatus()
    }

    override fun toggleMicMute(): Result2<Any> {
        // The current mute state is read first, and then the opposite value is set, tagged as a
        // change the user asked for.
        val muted = roomService.getMicController().isMicMuted()
        return roomService.getMicController().setMicMute(!muted, MicMuteReason.USER_INITIATIVE)
    }

    override fun isMicOpen(): Boolean {
        return roomService.getSeatController().isUserOnMic(ProfileModule.getSelfUid())
    }

    override fun isRoomOwner(): Boolean {
        return roomService.getMemberController().getRoomRole(ProfileModule.getSelfUid()) == MemberRoomRole.OWNER
    }

    override fun isAllOnMic(uidSet: Set<Long>): Boolean {
        // An empty set returns false rather than being treated as true for having no members.
        if (uidSet.isEmpty()) return false
        for (uid in uidSet) {
            if (!roomService.getSeatController().isUserOnMic(uid)) {
                return false
            }
        }
        return true
    }

    override suspend fun getRandomHotRoomId(): Result2<Long> {
        // This asks for the popular list starting at 0 with a count of 3. For example, three ids
        // returned give a random index from 0 to 2, so each room is picked about a third of the
        // time.
        val result = roomHttpService.value.getRoomList(RoomListType.Popular.value, 0, 3)
        if (result is Result2.Success) {
            val list = result.data.data?.pageRoomIds
            val size = list?.size ?: 0
            // A missing list and an empty list both come out as Failed, which keeps random() from
            // being called on an empty range.
            if (size == 0) {
                return Result2.Failed(ResultError())
            }
            // The bounds of 0 until size always give a valid index. getOrNull below still turns a
            // missing element into Failed rather than throwing.
            val index = (0 until size).random()
            return result.data.data?.pageRoomIds?.getOrNull(index)?.let {
                Result2.Success(it)
            } ?: Result2.Failed(ResultError())
        }
        return Result2.Failed(ResultError())
    }

    override suspend fun isSuperMicOpen(): Result2<Boolean> {
        return when (val result = roomHttpService.value.getMicConfig()) {
            is Result2.Success -> {
                // A success with no data body is reported as the super mic being off.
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

    override fun createMinimizedRoomFloatView(data: FloatDataHolder): BaseFloatView {
        return MinimizedRoomFloatView(data)
    }

    override fun createInvitedBellFloatView(data: FloatDataHolder): BaseFloatView {
        return InvitedBellFloatView(data)
    }

    /**
     * This object serves as its own service provider.
     */
    override fun getService(): IServiceProvider = this

    override fun getRoomListViewModel(owner: ViewModelStoreOwner): IRoomListViewModel {
        val factory = RoomViewModelFactory()
        // The provider is scoped to the owner, so repeated calls with the same owner return the
        // same list view model.
        val provider = ViewModelProvider(owner, factory)
        return provider[RoomListViewModel::class]
    }

    /**
     * The HTTP API is created on first use, not when the service is constructed.
     */
    val roomHttpService = lazy {
        App.instance.networkService.create(RoomHttpApi::class.java)
    }

    private suspend fun getTop1HotRoomId(): Result2<Long> {
        // The request is the same as in getRandomHotRoomId, but here the first id in the page is
        // always taken.
        val result = roomHttpService.value.getRoomList(RoomListType.Popular.value, 0, 3)
        if (result is Result2.Success) {
            val list = result.data.data?.pageRoomIds
            val size = list?.size ?: 0
            if (size == 0) {
                return Result2.Failed(ResultError())
            }
            return result.data.data?.pageRoomIds?.getOrNull(0)?.let {
                Result2.Success(it)
            } ?: Result2.Failed(ResultError())
        }
        return Result2.Failed(ResultError())
    }

    private suspend fun getRoomInfoMap(): Result2<HashMap<Long, WPRoomInfo>> {
        val result =
            roomHttpService.value.getRoomInfo(GetRoomsInfoReq(listOf(null), false))
        return when (result) {
            is Result2.Success -> {
                val roomMap = hashMapOf<Long, WPRoomInfo>()
                // Rooms are keyed by roomId. If two entries share an id, the later one replaces
                // the earlier one.
                result.data.data?.roomInfos?.forEach {
                    roomMap[it.roomId] = it
                }
                Result2.Success(roomMap)
            }

            is Result2.Failed -> result
        }
    }

}
