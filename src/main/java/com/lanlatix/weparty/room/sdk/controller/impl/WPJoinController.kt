/*
 * Runs one user's room session: leaving the room over the socket API, joining and leaving the
 * media channel with a token from the HTTP API, tracking room and channel state, and passing
 * broadcast notifications to subscribers keyed by tag. roomInfo is the single source of the
 * current room id, so it gates channel joins, rejoins and leaves; clearing it ends all of them. A
 * channel join uses the room id as the channel name, collects waiting callbacks in joinCallbacks,
 * and on any failure posts rejoinRunnable to serialHandler 10 seconds later. State changes pass
 * through changeRoomState and changeChannelState, which notify roomService.channelListeners.
 * onRoomIn and onRoomLeave add and remove the broadcast and RTC-change subscriptions as a pair.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import android.os.Handler
import android.os.SystemClock
import androidx.annotation.CallSuper
import applog.Logger as AppLogger
import com.lanlatix.frame.base.CommonDataNullError
import app.common.base.Result2 as Rlt
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.media.ChannelProfile
import com.lanlatix.frame.media.SystemVolumeType
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.room.data.ChannelState
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomJoinedChangedError
import com.lanlatix.frame.room.data.RoomJoiningError
import com.lanlatix.frame.room.data.RoomNoJoinedError
import com.lanlatix.frame.room.data.RoomRejoiningTooOftenError
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.config.globalConfigManager
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import com.lanlatix.weparty.room.sdk.data.RoomNoInRoomError
import com.lanlatix.weparty.room.sdk.service.WPRoomService
import kotlinx.coroutines.launch
import com.lanlatix.frame.media.MediaStateListener
import app.common.base.DownloadError
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.room.error2.RoomJoinErrorMapper
import app.room.api.RoomHttpApi
import app.room.api.RoomSocketApi
import app.network.response.ApiResponse
import app.room.core.BaseRoomStateListener
import app.room.core.RoomChannelCallback
import app.room.core.RoomEventListener
import app.room.model2.GhostCheckConfig
import app.room.model2.JoinRoomRes
import app.room.model2.RoomInfoUpdateNotify
import app.room.model2.SocketJoinRoomReq
import app.room.model2.SocketLevelRoomReq
import app.room.FlowStateInfo
import app.room.JoinRoomReq
import app.room.LeaveRoomReq
import app.room.listener2.RoomStateListener as WPRoomStateListener
import room.notify.GlobalRoomBroadcastNotify
import room.notify.RtcChangedNotify
import room.notify.SvipNotifyPayload
import java.util.concurrent.ConcurrentHashMap

/**
 * 房间加入相关Controller控制管理
 */
class WPJoinController(internal val roomContext: ApiResponse, serialHandler: Handler) : BaseRoomStateListener<WPRoomStateListener>(roomContext, serialHandler), RoomChannelCallback<WPRoomStateListener> {
    /**
     * Uptime in ms of the last rejoin attempt; rejoinRoom refuses a new attempt within 15000 ms of
     * it, and onRoomLeave resets it to 0.
     */
    @Volatile
    private var lastRejoinTime = 0L

    /**
     * True while a rejoinRoom call is running; a second call made meanwhile fails with
     * RoomJoiningError instead of waiting.
     */
    @Volatile
    private var rejoining = false

    /**
     * Returned by getChannelName and sent as the from field when leaving; it is not the media
     * channel name, which is built from the room id.
     */
    internal var channelId: String? = null // 频道id
    /**
     * Set means the user is in a room: isInRoom, getCurrentChannelId and getRoomIdFlow all read
     * it, and leaveLastRoom clears it.
     */
    internal var roomInfo: WPRoomInfo? = null // 上一次加入房间成功的反解数据
    /**
     * Non-null makes isRtcActive report true before roomInfo is set.
     */
    internal var pendingRoomId: Long? = null
    internal var invisibleJoin: Boolean = false
    /**
     * Sent with socket join requests from rejoinRoom and breakInvisibleJoin; cleared on leave.
     */
    internal var roomKey: String? = null
    /**
     * Changed only by changeRoomState, which reads the old value as fromState.
     */
    private var roomState: RoomState = RoomState.ROOM_LEAVE
    private var channelState: ChannelState = ChannelState.CHANNEL_LEAVE
    /**
     * Set only after the media engine reports the join; joinChannelWithToken compares against it
     * to skip a repeat join or leave another channel first.
     */
    private var joinedChannelName: String? = null //已加入的频道名
    /**
     * Non-null from the start of a join until the token fetch fails or the media join answers; a
     * join for the same name while set only queues its callback.
     */
    private var joiningChannelName: String? = null //正在加入的频道名
    /**
     * Callers waiting on the join in flight; each is called once when that join ends and is then
     * removed.
     */
    private val joinCallbacks = SynchronizedList<RoomEventListener>()

    // 加入频道失败后延迟重新加入
    private val rejoinRunnable: Runnable by lazy {
        // Posted 10000 ms after a failed token fetch or media join; it joins with no token, so a
        // fresh one is requested.
        Runnable {
            AppLogger.i(TAG_ROOM_FLOW, "rejoinChannelRunnable, roomId:${getCurrentChannelId()}", null)
            joinChannelWithToken(JoinChannelReason.REJOIN_RUNNABLE)
        }
    }

    /**
     * Socket API used to leave, join, rejoin and break an invisible join.
     */
    private val roomSocketService: RoomSocketApi by lazy {
        App.instance.networkService.create(RoomSocketApi::class.java)
    }

    /**
     * HTTP API used only to fetch the media channel token.
     */
    private val roomHttpService: RoomHttpApi by lazy {
        App.instance.networkService.create(RoomHttpApi::class.java)
    }

    /**
     * Leaves with LOGOUT and without clearing the UI; the launch does no more than that leave.
     */
    @CallSuper
    override fun onRelease() {
        launch {
            leaveRoom(LeaveRoomReason.LOGOUT, false)
        }
    }

    override suspend fun leaveRoom(reason: LeaveRoomReason, uiEmpty: Boolean) {
        // Returns without doing anything when no room is joined, since the room id comes from
        // roomInfo.
        val req = LeaveRoomReq(getCurrentChannelId() ?: return, reason = reason) // 退出房间
        switchRoom(req = req, uiEmpty = uiEmpty)
    }

    /**
     * True both while a join is pending and after it has completed.
     */
    override fun isRtcActive(): Boolean {
        return pendingRoomId != null || roomInfo != null
    }

    override suspend fun switchRoom(req: LeaveRoomReq, uiEmpty: Boolean) {
        AppLogger.i(TAG_ROOM_FLOW, "tryLeaveRoom, req:$req", null)
        // Runs the leave under coroutineContext, as the other suspend entries here do.
        withContext(coroutineContext) {
            leaveLastRoom(req.roomId, req.reason, uiEmpty)
        }
    }

    /**
     * A null oldRoomId returns at once, so no state change or socket call happens.
     */
    internal suspend fun leaveLastRoom(oldRoomId: Long?, reason: LeaveRoomReason, uiEmpty: Boolean) {
        val sendRoomId = oldRoomId ?: return
        // Owner status is read before roomInfo is cleared below, since clearing it would make this
        // always false.
        val isOwner = roomInfo.let { it != null && it.ownerUid == roomContext.dependencies.userId }
        val flowStateInfo = FlowStateInfo(sendRoomId).apply {
            this.reason = reason.reason
            this.from = channelId.orEmpty()
            this.leaveUI = uiEmpty
            this.isRoomOwner = isOwner
        }
        // Order matters: the channel is left while roomInfo still yields the room id for its flow
        // info, then room fields are cleared, then the socket leave is sent. ROOM_LEAVE is set
        // whatever the socket result is, because that result is ignored.
        leaveChannel(LeaveChannelReason.INITIATIVE) // 退出频道
        roomInfo = null
        roomKey = null
        singleLeaveRoom(sendRoomId)
        changeRoomState(RoomState.ROOM_LEAVE, flowStateInfo)
    }

    /**
     * Reduces the socket answer to success with an empty payload, or passes the failure through
     * unchanged.
     */
    suspend fun singleLeaveRoom(roomId: Long): Rlt<Any> {
        val result = roomSocketService.leaveRoom(SocketLevelRoomReq(roomId))
        return when (result) {
            is Rlt.Success -> Rlt.Success(Any())
            is Rlt.Failed -> result
        }
    }

    override suspend fun tryLeaveChannel(reason: LeaveChannelReason) {
        // Runs leaveChannel under coroutineContext.
        withContext(coroutineContext) {
            leaveChannel(reason)
        }
    }

    /**
     * With no room joined the flow info carries room id 0. Removing the pending rejoin first keeps
     * a queued retry from joining again right after this leave.
     */
    override suspend fun leaveChannel(reason: LeaveChannelReason) {
        val roomId = getCurrentChannelId() ?: 0L
        AppLogger.i(TAG_ROOM_FLOW, "leaveChannel, reason:$reason, roomId:$roomId", null)
        removeRejoinRunnable()
        joinedChannelName = null
        val flowStateInfo = FlowStateInfo(roomId).apply {
            this.reason = reason.reason
        }
        // The listeners hear CHANNEL_LEAVE before the media engine is told to leave.
        changeChannelState(ChannelState.CHANNEL_LEAVE, flowStateInfo)
        roomContext.mediaEngine.leaveChannel()
    }

    /**
     * 加入房间
     */
    override suspend fun joinRoom(req: JoinRoomReq): Rlt<Any> {
        // The join itself runs in joinRoomBlock, given this coroutine scope; the result is logged
        // and returned unchanged.
        val result = withContext(coroutineContext) {
            this@WPJoinController.joinRoomBlock(this, req)
        }
        AppLogger.d(TAG_ROOM_FLOW, "joinRoom, req:$req", result)
        return result
    }

    override suspend fun updateJoinedRoomInfo(info: RoomInfoUpdateNotify) {
        withContext(coroutineContext) {
            // The action object is built with this controller and the notify, then invoked at once
            // under coroutineContext.
            UpdateJoinedRoomInfoAction(this@WPJoinController, info)()
        }
    }

    /**
     * 房间正在离开
     */
    override fun onRoomLeave(flowStateInfo: FlowStateInfo) {
        // Clearing both rejoin guards lets the next session's first rejoinRoom pass the 15000 ms
        // throttle at once.
        rejoining = false
        lastRejoinTime = 0L
        // 释放网络监听
        App.instance.networkService.removeListener(globalBroadcastListener)
        // Undoes the two registrations made in onRoomIn; media release runs in its own launch, so
        // it may finish after this method returns.
        removeRtcListener(rtcChangedListener)
        launch { roomContext.mediaEngine.release() }
        RoomModule.clearRoomState()
    }

    /**
     * 房间正在加入
     */
    override fun onRoomIn(flowStateInfo: FlowStateInfo) {
        // 监听全局房间广播
        App.instance.networkService.addListener(globalBroadcastListener)
        // 增加Rtc变更消息监听
        addRtcListener(rtcChangedListener)
    }

    /**
     * rtc 加入频道回调
     */
    @CallSuper
    override fun onChannelIn(flowStateInfo: FlowStateInfo) {
        // Routes audio to the media volume stream once the channel is joined.
        roomContext.mediaEngine.setSystemVolumeType(SystemVolumeType.MEDIA)
    }

    /**
     * After the base handling, the change is passed on to every registered room state listener.
     */
    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        super.onRoomStateChanged(fromState, toState, flowStateInfo)
        dispatchRoomListeners {
            it.onRoomStateChanged(fromState, toState, flowStateInfo)
        }
    }

    /**
     * Same as the room case: base handling first, then every listener hears the channel change.
     */
    override fun onChannelStateChanged(fromState: ChannelState, toState: ChannelState, flowStateInfo: FlowStateInfo) {
        super.onChannelStateChanged(fromState, toState, flowStateInfo)
        dispatchRoomListeners {
            it.onChannelStateChanged(fromState, toState, flowStateInfo)
        }
    }

    /**
     * Calls every room state listener of this controller.
     */
    internal fun dispatchRoomListeners(action: (WPRoomStateListener) -> Unit) {
        // Iteration and thread handling are those of listeners.dispatch.
        listeners.dispatch(action)
    }

    /**
     * Stores the new state before notifying, so listeners that read back see it; the same state
     * twice still notifies, with equal from and to.
     */
    fun changeRoomState(state: RoomState, flowStateInfo: FlowStateInfo) {
        AppLogger.i(TAG_ROOM_FLOW, "changeRoomState, currState:$roomState, toState:$state, flowStateInfo:$flowStateInfo", null)
        val fromState = roomState
        roomState = state
        notifyRoomStateChanged(fromState, state, flowStateInfo)
    }

    /**
     * Sends to roomService.channelListeners, not to this controller's own listeners; those are
     * reached through the onRoomStateChanged override.
     */
    private fun notifyRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        AppLogger.i(TAG_ROOM_FLOW, "notifyRoomStateChanged, fromState:$fromState, toState:$toState, flowStateInfo:$flowStateInfo", null)
        roomContext.roomService.channelListeners.forEach {
            it.onRoomStateChanged(fromState, toState, flowStateInfo)
        }
    }

    /**
     * Like changeRoomState: the field is updated first, with no check for an unchanged state.
     */
    fun changeChannelState(state: ChannelState, flowStateInfo: FlowStateInfo) {
        AppLogger.i(TAG_ROOM_FLOW, "changeChanelState, currState:$channelState, toState:$state, flowStateInfo:$flowStateInfo", null)
        val fromState = channelState
        channelState = state
        notifyChannelStateChanged(fromState, state, flowStateInfo)
    }

    /**
     * Sends to roomService.channelListeners, which may include this controller, whose override
     * passes the change on to its own listeners.
     */
    private fun notifyChannelStateChanged(fromState: ChannelState, toState: ChannelState, flowStateInfo: FlowStateInfo) {
        AppLogger.i(TAG_ROOM_FLOW, "notifyChannelStateChanged, fromState:$fromState, toState:$toState, flowStateInfo:$flowStateInfo", null)
        roomContext.roomService.channelListeners.forEach {
            it.onChannelStateChanged(fromState, toState, flowStateInfo)
        }
    }

    /**
     * Depends only on roomInfo; a join in progress (pendingRoomId) does not count.
     */
    override fun isInRoom(): Boolean {
        return roomInfo != null
    }

    /**
     * Returns channelId, not the media channel name joinChannelWithToken builds from the room id.
     */
    override fun getChannelName(): String? {
        return channelId
    }

    override fun getJoinedRoomInfo(): WPRoomInfo? {
        return roomInfo
    }

    override fun isInvisibleJoin(): Boolean {
        return invisibleJoin
    }

    /**
     * Despite the name this is the room id from roomInfo; it is also the number used as the media
     * channel name.
     */
    override fun getCurrentChannelId(): Long? {
        return roomInfo?.roomId
    }

    /**
     * Wraps the room id in a result, failing with RoomNoJoinedError when roomInfo is null.
     */
    override fun getRoomIdFlow(): Rlt<Long> {
        val info = roomInfo
        if (info != null) {
            return Rlt.Success(info.roomId)
        }
        return Rlt.Failed(RoomNoJoinedError())
    }

    /**
     * Sends a fresh socket join with breakInvisibleJoin set; only on success is the local
     * invisibleJoin flag cleared, so a failure leaves it as it was.
     */
    override suspend fun breakInvisibleJoin(): Rlt<Any> {
        val sInfo = roomInfo ?: return Rlt.Failed(RoomNoInRoomError())
        val socketResult = roomSocketService.joinRoom(SocketJoinRoomReq(sInfo.roomId, roomKey, breakInvisibleJoin = true))
        return when (socketResult) {
            is Rlt.Success -> {
                invisibleJoin = false
                Rlt.Success(socketResult.data)
            }
            is Rlt.Failed -> {
                Rlt.Failed(RoomJoinErrorMapper.toRoomJoinError(socketResult.error))
            }
        }
    }

    /**
     * Throttle example: last attempt at uptime 100000 ms and now 110000 ms gives 10000, not over
     * 15000, so RoomRejoiningTooOftenError; at 116000 ms it goes ahead.
     */
    override suspend fun rejoinRoom(): Rlt<Any> {
        if (rejoining) {
            return Rlt.Failed(RoomJoiningError())
        }
        // The check runs before rejoining is set, and lastRejoinTime is stamped before the socket
        // call, so a failed rejoin still starts a new 15000 ms window.
        if (SystemClock.elapsedRealtime() - lastRejoinTime > 15 * 1000L) {
            rejoining = true
            lastRejoinTime = SystemClock.elapsedRealtime()
            val result = withContext(coroutineContext) {
                val roomId = getCurrentChannelId()
                val rejoinResult: Rlt<Any> = if (roomId == null) {
                    Rlt.Failed(RoomNoJoinedError())
                } else {
                    // The last argument marks this as a reconnect join; channelId falls back to
                    // the literal "rejoin" when null.
                    socketJoinRoom(JoinRoomReq(roomId, channelId ?: "rejoin", roomKey, true))
                }
                rejoining = false
                rejoinResult
            }
            AppLogger.d(TAG_ROOM_FLOW, "rejoinRoom, roomId:${getCurrentChannelId()}", result)
            return result
        }
        return Rlt.Failed(RoomRejoiningTooOftenError())
    }

    /**
     * Success returns the inner join payload; failure is mapped to a room join error with the room
     * id attached as its data.
     */
    internal suspend fun socketJoinRoom(req: JoinRoomReq): Rlt<JoinRoomRes> {
        val socketResult = roomSocketService.joinRoom(SocketJoinRoomReq(req.roomId, req.password, req.reconnectJoinRoom))
        return when (socketResult) {
            is Rlt.Success -> {
                Rlt.Success(socketResult.data.data!!)
            }
            is Rlt.Failed -> {
                val error = RoomJoinErrorMapper.toRoomJoinError(socketResult.error)
                error.data = req.roomId
                Rlt.Failed(error)
            }
        }
    }

    /**
     * Suspends until ChannelJoinCallback, queued as a join waiter, resumes the continuation, or
     * until the caller is cancelled.
     */
    override suspend fun joinChannel(reason: JoinChannelReason): Rlt<Any> {
        return suspendCancellableCoroutine { cont ->
            joinChannelWithToken(reason, null, ChannelJoinCallback(cont))
        }
    }

    /**
     * Called before each new post of rejoinRunnable, so at most one retry is pending on
     * serialHandler.
     */
    fun removeRejoinRunnable() {
        serialHandler.removeCallbacks(rejoinRunnable)
    }

    /**
     * Returns at once; the launched work handles these cases in order. No room: the callback gets
     * the error. Already joined to this name: onFailure(name) at once. Joined elsewhere: leave
     * first. Join for this name in flight: the callback is queued and nothing more happens. Join
     * for another name in flight: leave first. Example: joiningChannelName is "42" and room 42 is
     * asked again, so the second callback waits for the first join's result.
     */
    override fun joinChannelWithToken(reason: JoinChannelReason, token: String?, callback: RoomEventListener?) {
        launch {
            val roomIdResult = getRoomIdFlow()
            if (roomIdResult is Rlt.Failed) {
                callback?.onEvent("", roomIdResult.error)//未监入房间
                return@launch
            }
            // Safe to cast: the Failed case returned above.
            val sendRoomId = (roomIdResult as Rlt.Success<Long>).data
            val channelName = sendRoomId.toString()
            if (joinedChannelName != null && joinedChannelName == channelName) {//已加入
                callback?.onFailure(channelName)
                return@launch
            }
            if (joinedChannelName != null && joinedChannelName != channelName) {//已在另一个房间
                leaveChannel(LeaveChannelReason.JOIN_CHANNEL_ROOM_SWITCH)
            }
            if (joiningChannelName != null && joiningChannelName == channelName) {//正在加入
                callback?.let {
                    joinCallbacks.add(it)
                }
                return@launch
            }
            if (joiningChannelName != null && joiningChannelName != channelName) {//正在加入的不是当前房间
                leaveChannel(LeaveChannelReason.JOIN_CHANNEL_ROOM_SWITCH)
            }
            callback?.let {
                joinCallbacks.add(it)
            }
            // Marks the join as running before any suspension, so calls that land during the token
            // fetch take the queue branch.
            joiningChannelName = channelName
            val start = SystemClock.elapsedRealtime()
            val dispatched = ArrayList<RoomEventListener>()
            val channelToken: String
            // A given non-empty token skips the HTTP fetch and the room-changed check.
            if (token != null && token.isNotEmpty()) {
                channelToken = token
            } else {
                var tokenResult = requestChannelToken(channelName)
                val currentRoomId = getCurrentChannelId()
                // The room may change while the token is fetched; if roomInfo now has another id
                // or none, the token is dropped and the join fails with RoomJoinedChangedError.
                if (currentRoomId == null || sendRoomId != currentRoomId) {
                    tokenResult = Rlt.Failed(RoomJoinedChangedError())
                }
                // Failure clears the joining marker, schedules a retry in 10000 ms, fails every
                // waiter and reports the duration to the navigator without touching channel state.
                if (tokenResult is Rlt.Failed) {
                    joiningChannelName = null
                    removeRejoinRunnable()
                    serialHandler.postDelayed(rejoinRunnable, 10000L)
                    // Every queued waiter is failed, including callers that piggybacked while this
                    // join was in flight. Every waiter that was notified is then removed from the
                    // list.
                    joinCallbacks.dispatch {
                        dispatched.add(it)
                        it.onEvent(channelName, tokenResult.error)
                    }
                    // Removed after dispatch rather than inside it, since the list is being
                    // iterated.
                    dispatched.forEach {
                        joinCallbacks.remove(it)
                    }
                    AppLogger.d(TAG_ROOM_FLOW, "joinChannel getToken error, roomId:$sendRoomId", tokenResult)
                    val roomId = getCurrentChannelId() ?: 0L
                    val duration = SystemClock.elapsedRealtime() - start
                    roomContext.dependencies.navigator.reportJoinChannel(channelName, roomId, duration, tokenResult)
                    return@launch
                }
                channelToken = (tokenResult as Rlt.Success<String>).data
            }
            AppLogger.i(TAG_ROOM_FLOW, "joinChannel start, roomId:$sendRoomId", null)
            roomContext.mediaEngine.setChannelProfile(ChannelProfile.LIVE_BROADCASTING)
            // The ghost check is on only when the first value of the global ghost-check config
            // parses and its version check passes; a missing or unparsable value turns it off.
            val ghostCheckConfig = froJsonErrorNull<GhostCheckConfig>(globalConfigManager.getConfigValues(GlobalConfigType.GLOBAL_GHOST_CHECK_CONFIG)?.getOrNull(0))
            val enableGhostCheck = ghostCheckConfig != null && ghostCheckConfig.isGoogleMinVersionMet()
            val joinResult = joinMediaChannel(channelName, channelToken, roomContext.dependencies.userId, enableGhostCheck)
            // Cleared whatever the result, so a later call can start a new join.
            joiningChannelName = null
            when (joinResult) {
                is Rlt.Success -> {
                    // Set before CHANNEL_IN is announced, so a listener that rejoins on that event
                    // gets the already-joined branch.
                    joinedChannelName = channelName
                    removeRejoinRunnable()
                    val flowStateInfo = FlowStateInfo(sendRoomId).apply {
                        this.reason = reason.reason
                    }
                    changeChannelState(ChannelState.CHANNEL_IN, flowStateInfo)
                    // Waiters are called with onFailure(channelName), the same call the
                    // already-joined branch makes.
                    joinCallbacks.dispatch {
                        dispatched.add(it)
                        it.onFailure(channelName)
                    }
                }
                is Rlt.Failed -> {
                    // Media join failure: channel state stays as it was and a retry is scheduled
                    // in 10000 ms, as on token failure.
                    removeRejoinRunnable()
                    serialHandler.postDelayed(rejoinRunnable, 10000L)
                    joinCallbacks.dispatch {
                        dispatched.add(it)
                        it.onEvent(channelName, joinResult.error)
                    }
                }
            }
            // Removes every waiter called above; a callback queued after that dispatch stays for
            // the next join.
            dispatched.forEach {
                joinCallbacks.remove(it)
            }
            AppLogger.d(TAG_ROOM_FLOW, "joinChannel, roomId:$sendRoomId", joinResult)
            // The reported room id is read again after the join and is 0 if the room was left
            // meanwhile.
            val roomId = getCurrentChannelId() ?: 0L
            val duration = SystemClock.elapsedRealtime() - start
            roomContext.dependencies.navigator.reportJoinChannel(channelName, roomId, duration, joinResult)
        }

    }

    /**
     * Joins the media channel and waits for the engine's answer: its state callback ends the join,
     * its error callback fails it with the engine's message.
     */
    private suspend fun joinMediaChannel(channelName: String, token: String, uid: Long, enableGhostCheck: Boolean): Rlt<String> {
        AppLogger.i(TAG_ROOM_FLOW, "joinMediaChannel, channel:$channelName, ghostCheck:$enableGhostCheck", null)
        // The engine call runs in its own launch, so this coroutine suspends at once; the answer
        // arrives through the listener.
        return suspendCancellableCoroutine { cont ->
            val answered = java.util.concurrent.atomic.AtomicBoolean(false)
            launch {
                roomContext.mediaEngine.joinChannel(channelName, token, uid, true, false, object : MediaStateListener {
                    override fun onStateChanged() {
                        // The atomic flag lets only the first callback resume; a later state
                        // change or error is ignored, and isActive skips resuming after
                        // cancellation.
                        if (answered.compareAndSet(false, true) && cont.isActive) cont.resume(Rlt.Success(channelName))
                    }

                    override fun onError(busErrorCode: String?, msg: String) {
                        // The engine message becomes a DownloadError; busErrorCode is not used.
                        if (answered.compareAndSet(false, true) && cont.isActive) cont.resume(Rlt.Failed(DownloadError(msg)))
                    }
                })
            }
        }
    }

    /**
     * Asks for a token for the engine's current RTC type, under coroutineContext.
     */
    private suspend fun requestChannelToken(channelName: String): Rlt<String> {
        return withContext(coroutineContext) {
            getChannelToken(channelName, roomContext.mediaEngine.getRtcType())
        }
    }

    /**
     * A successful HTTP answer with no data body becomes CommonDataNullError; otherwise the token
     * string is taken from it.
     */
    override suspend fun getChannelToken(channelName: String, rtcType: RtcType): Rlt<String> {
        val result = roomHttpService.getRtcToken(channelName, rtcType.type)
        return when (result) {
            is Rlt.Success -> {
                val channelToken = result.data.data
                if (channelToken == null) {
                    Rlt.Failed(CommonDataNullError())
                } else {
                    Rlt.Success(channelToken.token)
                }
            }
            is Rlt.Failed -> {
                result
            }
        }
    }

    // 监听rtc变更消息
    private val rtcChangedListener: Sendable<RtcChangedNotify> = object : Sendable<RtcChangedNotify> {
        // Null payloads are refused; any non-null one is accepted.
        override fun offer(data: RtcChangedNotify?): Boolean {
            return data != null
        }

        // The tag is the key under which addRtcListener files this listener.
        override fun getTag(): String {
            return "RTC_CHANGED_NOTIFY"
        }

        override fun send(data: RtcChangedNotify) {
            handleRtcChangedNotify(data)
        }

    }

    /**
     * Any RTC change leaves the channel and joins again with no token, so a new token for the
     * engine's current RTC type is fetched.
     */
    private fun handleRtcChangedNotify(data: RtcChangedNotify) {
        launch {
            tryLeaveChannel(LeaveChannelReason.INITIATIVE)
            joinChannelWithToken(JoinChannelReason.REJOIN_RUNNABLE)
        }
    }

    /**
     * Each of three broadcast URIs is forwarded with its payload to the subscribers of that URI;
     * any other URI is dropped.
     */
    private val globalBroadcastListener: Sendable<GlobalRoomBroadcastNotify> = object : Sendable<GlobalRoomBroadcastNotify> {
        override fun offer(data: GlobalRoomBroadcastNotify?): Boolean {
            return data != null
        }

        override fun getTag(): String {
            return "GLOBAL_ROOM_BROADCAST"
        }

        override fun send(data: GlobalRoomBroadcastNotify) {
            when (data.broadcastUri) {
                RoomNotifyType.RTC_CHANGED_NOTIFY.uri -> {
                    notifyRoomNotify(data.broadcastUri, data.rtcChangedNotify)
                }
                RoomNotifyType.FAMILY_TOP_ROOM.uri -> {
                    notifyRoomNotify(data.broadcastUri, data.familyTopRoomNotify)
                }
                RoomNotifyType.FLAG_RAISING.uri -> {
                    notifyRoomNotify(data.broadcastUri, data.dalsaFenNotify)
                }
            }
        }
    }

    // 房间信息发布订阅
    private val notifyListeners = ConcurrentHashMap<String, SynchronizedList<Sendable<Any>>>()

    /**
     * Subscribers are keyed by getTag(); an empty tag is logged and ignored. The list for a tag is
     * created on first use and never removed, even when empty.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : SvipNotifyPayload> addRtcListener(l: Sendable<T>) {
        synchronized(notifyListeners) {
            val notifyUri = l.getTag()
            if (notifyUri.isEmpty()) {
                AppLogger.e(TAG_ROOM_NOTIFY, "subscribeRoomNotify, notify uri is empty", null)
                return
            }
            val subscribers = notifyListeners[notifyUri] ?: run {
                val listenerList = SynchronizedList<Sendable<Any>>()
                notifyListeners[notifyUri] = listenerList
                listenerList
            }
            // The unchecked cast lets listeners of all payload types share one map;
            // notifyRoomNotify then sends whatever payload is mapped to the URI.
            subscribers.add(l as Sendable<Any>)
        }
    }

    /**
     * Only removes from an existing list; an unknown tag does nothing.
     */
    override fun <T : SvipNotifyPayload> removeRtcListener(l: Sendable<T>) {
        synchronized(notifyListeners) {
            val notifyUri = l.getTag()
            if (notifyUri.isEmpty()) {
                AppLogger.e(TAG_ROOM_NOTIFY, "unSubscribeRoomNotify, notify uri is empty", null)
                return
            }
            notifyListeners[notifyUri]?.remove(l as Sendable<Any>)
        }
    }

    /**
     * A null payload is dropped. The lock covers only the lookup, so dispatch runs outside it and
     * subscribers may add or remove listeners while being called.
     */
    fun notifyRoomNotify(uri: String, notify: SvipNotifyPayload?) {
        if (notify == null) return
        synchronized(notifyListeners) {
            notifyListeners[uri]
        }?.dispatch {
            it.send(notify)
        }
    }

}

/**
 * Log tags: TAG_ROOM_FLOW for join and leave flow, TAG_ROOM_NOTIFY for subscription errors.
 */
private const val TAG_ROOM_FLOW = "tag_room_flow"
private const val TAG_ROOM_NOTIFY = "tag_room_notify"
