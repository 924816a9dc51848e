/*
 * Manages one user's presence in a room: joining the room, joining and leaving the media channel
 * tied to it, and leaving the room again. Every transition goes through setRoomState, which
 * records the new RoomState and passes the change to the service's listeners. Suspend entry points
 * switch to serialContext before touching room fields. joinChannel launches joinChannelSuspend,
 * which fetches a token when none is given, joins through the media engine, then answers queued
 * callbacks and reports timing to the room stat. A failed token fetch or join schedules
 * rejoinRunnable on serialHandler. A successful join or any channel leave cancels it. Subclasses
 * supply doJoinRoom and fetchRoomInfo.
 */
package com.lanlatix.frame.room.controller.impl

import android.os.Handler
import android.os.SystemClock
import androidx.annotation.CallSuper
import app.common.base.Result2 as Result
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.CallbackList
import com.lanlatix.frame.media.ChannelProfile
import com.lanlatix.frame.media.SystemVolumeType
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.room.data.RoomInfo
import com.lanlatix.frame.room.data.RoomJoinedChangedError
import com.lanlatix.frame.room.data.RoomJoiningError
import com.lanlatix.frame.room.data.RoomNoJoinedError
import com.lanlatix.frame.room.data.RoomRejoiningTooOftenError
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.room.service.impl.RoomServiceImpl
import com.lanlatix.frame.room.state.RoomStateOwner
import controller.BaseController
import controller.JoinController
import controller.RoomChannelCallback
import app.room.FlowStateInfo
import flow.JoinRoomRequest
import flow.LeaveRoomRequest
import flow.RoomInfoUpdate
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import room.flow.RoomFlowListener
import applog.Logger

/**
 * Also serves as the RoomStateOwner, so RoomState changes reach listeners through
 * notifyRoomStateChanged.
 */
internal abstract class BaseJoinController<L : RoomFlowListener>(ctx: RoomServiceImpl, serialHandler: Handler) :
    BaseController<L>(
        ctx,
        serialHandler
    ), JoinController<L>, RoomStateOwner {

    open val roomService: RoomServiceImpl = ctx

    /**
     * Starts at ROOM_LEAVE, and only setRoomState writes it, so each change is also broadcast.
     */
    protected var roomState: RoomState = RoomState.ROOM_LEAVE

    /**
     * 加入房间的状态
     */
    protected var roomInfo: RoomInfo? = null

    /**
     * 离开房间时带上的 roomToken
     */
    protected var pendingRoomToken: String? = null

    /**
     * 加入的频道号
     */
    private var joinedChannelId: String? = null

    /**
     * 正在加入的频道号
     */
    private var joiningChannelId: String? = null

    /**
     * Set while rejoinRoom waits for a channel join, so an overlapping call gets RoomJoiningError;
     * cleared in its finally block and in onFlowStateEntered.
     */
    @Volatile
    private var rejoining: Boolean = false

    /**
     * elapsedRealtime of the last accepted rejoinRoom; at 0 the 15-second check passes once the
     * device has been up longer than 15 seconds.
     */
    @Volatile
    private var lastRejoinTime: Long = 0L
    protected var channelToken: String? = null
    /**
     * isInRoom treats the controller as in a room when either this or roomInfo is set.
     */
    protected var roomIdValue: Long? = null

    /**
     * Callbacks waiting for the join now in flight; joins for the same channel add here instead of
     * starting a new engine join, and the list is cleared after each outcome.
     */
    private val joinCallbacks = CallbackList<RoomChannelCallback>()

    /**
     * Lazy, so the same Runnable is posted and later removed; removeCallbacks matches that
     * instance, and a fresh one per post could not be cancelled.
     */
    private val rejoinRunnable by lazy {
        Runnable {
            Logger.d("tag_room_flow", "rejoinChannelRunnable, roomId:${getRoomId()}")
            joinChannel(JoinChannelReason.REJOIN_RUNNABLE)
        }
    }

    /**
     * Runs the subclass join on serialContext and logs whatever Result it returns.
     */
    override suspend fun joinRoom(roomInfo: JoinRoomRequest): Result<Any> {
        return withContext(serialContext) {
            doJoinRoom(roomInfo)
        }.also {
            Logger.logResult("tag_room_flow", "joinRoom, req:$roomInfo", it)
        }
    }

    /**
     * Error with RoomNoJoinedError when no roomInfo is held.
     */
    override fun getRoomIdResult(): Result<Long> {
        return roomInfo?.roomId?.let { Result.Success(it) } ?: Result.Error(RoomNoJoinedError())
    }

    /**
     * Returns at once; the outcome reaches the caller only through callback.
     */
    override fun joinChannel(reason: JoinChannelReason, channelToken: String?, callback: RoomChannelCallback?) {
        launch {
            joinChannelSuspend(reason, callback, channelToken)
        }
    }

    /**
     * The channel id is the room id as text, e.g. room 1024 joins channel "1024", so a room switch
     * always means a channel switch.
     */
    private suspend fun joinChannelSuspend(reason: JoinChannelReason, callback: RoomChannelCallback?, channelToken: String?) {
        val roomIdResult = getRoomIdResult()
        if (roomIdResult is Result.Error) {
            callback?.onError("", roomIdResult.error)
            return
        }
        val roomId = (roomIdResult as Result.Success<Long>).data
        val channelId = roomId.toString()

        // 已经在该频道中
        if (joinedChannelId != null && joinedChannelId == channelId) {
            callback?.onSuccess(channelId)
            return
        }
        // Still in another room's channel: leave it first, which also cancels any pending rejoin
        // and sets CHANNEL_LEAVE.
        if (joinedChannelId != null && joinedChannelId != channelId) {
            leaveChannel(LeaveChannelReason.JOIN_CHANNEL_ROOM_SWITCH)
        }

        // 正在加入该频道，等待当前的加入结果
        if (joiningChannelId != null && joiningChannelId == channelId) {
            // Same channel already joining: queue the callback for that join's result and start no
            // second one.
            callback?.let { joinCallbacks.add(it) }
            return
        }
        // A join for another channel is in flight; leaveChannel runs and joiningChannelId is
        // overwritten just below.
        if (joiningChannelId != null && joiningChannelId != channelId) {
            leaveChannel(LeaveChannelReason.JOIN_CHANNEL_ROOM_SWITCH)
        }

        callback?.let { joinCallbacks.add(it) }
        // Marked before the token fetch suspends, so calls arriving meanwhile take the queueing
        // branch.
        joiningChannelId = channelId
        val startTime = SystemClock.elapsedRealtime()
        var token = channelToken
        // A token is fetched only when the caller passed none or an empty one.
        if (token.isNullOrEmpty()) {
            val fetchedResult = getChannelToken(channelId)
            val currentRoomId = getRoomId()
            // The room can change while the fetch suspends; if roomInfo is gone or holds another
            // id, even a fetched token is replaced by RoomJoinedChangedError.
            val tokenResult = if (currentRoomId == null || roomId != currentRoomId) {
                Result.Error(RoomJoinedChangedError())
            } else {
                fetchedResult
            }
            if (tokenResult is Result.Error) {
                joiningChannelId = null
                cancelRejoinRunnable()
                // Cancelling first keeps one pending retry; ten seconds later joinChannel runs
                // with REJOIN_RUNNABLE.
                Dispatcher.postDelayed(serialHandler, rejoinRunnable, 10_000L)
                joinCallbacks.dispatch { it.onError(channelId, tokenResult.error) }
                // Every callback has had its result, so none stays for a later join.
                joinCallbacks.clear()
                Logger.logResult("tag_room_flow", "joinChannel getToken error, roomId:$roomId", tokenResult)
                // Reports the current room id, or 0 if the room was left during the fetch.
                roomService.user.getRoomStat().reportJoinChannel(
                    channelId,
                    getRoomId() ?: 0L,
                    SystemClock.elapsedRealtime() - startTime,
                    tokenResult
                )
                return
            }
            token = (tokenResult as Result.Success<String>).data
        }
        Logger.d("tag_room_flow", "joinChannel start, roomId:$roomId")

        // The profile is set before every join attempt.
        roomService.mediaEngine.apply {
            setChannelProfile(ChannelProfile.LIVE_BROADCASTING)
        }

        val channelResult = roomService.mediaEngine.run {
            joinChannel(channelId, token, roomService.user.getUid(), false, null)
        }
        // Cleared before either branch, so a later call can start a fresh join.
        joiningChannelId = null
        when (channelResult) {
            is Result.Success<*> -> {
                joinedChannelId = channelId
                cancelRejoinRunnable()
                // CHANNEL_IN carries the join reason so listeners can tell a retry from a first
                // join.
                setRoomState(
                    RoomState.CHANNEL_IN,
                    FlowStateInfo(roomId).apply {
                        this.reason = reason.reason
                    })

                joinCallbacks.dispatch { it.onSuccess(channelId) }
            }

            is Result.Error -> {
                // joinedChannelId stays null, so the scheduled retry takes the full join path.
                cancelRejoinRunnable()
                Dispatcher.postDelayed(serialHandler, rejoinRunnable, 10_000L)
                joinCallbacks.dispatch { it.onError(channelId, channelResult.error) }
            }
        }
        // Runs after both branches, so no callback stays queued past this join.
        joinCallbacks.clear()
        Logger.logResult("tag_room_flow", "joinChannel, roomId:$roomId", channelResult)
        // Elapsed time counts from before the token fetch, so it includes fetch time.
        roomService.user.getRoomStat().reportJoinChannel(
            channelId,
            getRoomId() ?: 0L,
            SystemClock.elapsedRealtime() - startTime,
            channelResult
        )
    }

    /**
     * Runs the service token request on serialContext.
     */
    private suspend fun getChannelToken(channelId: String): Result<String> {
        return withContext(serialContext) {
            roomService.getChannelToken(channelId)
        }
    }

    @CallSuper
    override fun onFlowStateEntered(flowStateInfo: FlowStateInfo) {
        super.onFlowStateEntered(flowStateInfo)

        // 重置 rejoining 状态
        rejoining = false
        // 重置 lastRejoinTime，这样在房间流重置后可以立即重新加入
        lastRejoinTime = 0L
    }

    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        super.onRoomStateChanged(fromState, toState, flowStateInfo)
        // Forwards the transition to this controller's flow listeners after the base class handles
        // it.
        flowListeners.dispatch {
            it.onRoomStateChanged(fromState, toState, flowStateInfo)
        }
    }

    @CallSuper
    override fun onFlowStateEnded(flowStateInfo: FlowStateInfo) {
        super.onFlowStateEnded(flowStateInfo)
        // Puts the volume type back to MEDIA whenever a flow state ends.
        roomService.mediaEngine.apply {
            setVolumeType(SystemVolumeType.MEDIA)
        }
    }

    @CallSuper
    override fun onClear() {
        // onClear cannot suspend, so the LOGOUT leave is launched; it does nothing when no room id
        // is held.
        launch {
            leaveRoom(LeaveRoomReason.LOGOUT, false)
        }
    }

    override suspend fun updateJoinedRoomInfo(update: RoomInfoUpdate) {
        withContext(serialContext) {
            // Written on serialContext like the other roomInfo writes.
            this@BaseJoinController.roomInfo = update.roomInfo
        }
    }

    override suspend fun awaitJoinChannel(reason: JoinChannelReason): Result<Any> {
        // The continuation goes to ContinuationChannelCallback; joinChannelSuspend answers it
        // through onSuccess or onError, immediately if the channel is already joined.
        return suspendCancellableCoroutine { continuation ->
            joinChannel(reason, null, ContinuationChannelCallback(continuation))
        }
    }

    override suspend fun leaveRoom(reason: LeaveRoomReason, force: Boolean) {
        val roomId = getRoomId()
        // No room id means nothing to leave.
        if (roomId != null) {
            tryLeaveRoom(LeaveRoomRequest(roomId, reason), force)
        }
    }

    override fun getRoomToken(): String? {
        return pendingRoomToken
    }

    override suspend fun tryLeaveRoom(leaveRoomReq: LeaveRoomRequest, force: Boolean) {
        Logger.d("tag_room_flow", "tryLeaveRoom, req:$leaveRoomReq")
        withContext(serialContext) {
            // The leave runs on serialContext.
            leaveLastRoom(roomId = leaveRoomReq.roomId, reason = leaveRoomReq.reason, force = force)
        }
    }

    private suspend fun leaveLastRoom(
        roomId: Long?,
        reason: LeaveRoomReason,
        force: Boolean
    ) {
        // A null id ends the leave at once.
        roomId ?: return
        val currentRoomInfo = roomInfo
        // False when no roomInfo is held, because the owner uid cannot be compared.
        val isOwner = currentRoomInfo != null && currentRoomInfo.ownerUid == roomService.user.getUid()

        // Built before roomInfo is cleared, so isOwner and the token describe the room being left;
        // the id passed to the constructor is overwritten right away.
        val leaveRoomReq = FlowStateInfo(0).also {
            it.roomId = roomId
            it.reason = reason.reason
            it.token = pendingRoomToken.orEmpty()
            it.force = force
            it.isOwner = isOwner
        }

        // The channel is left while roomInfo is still set, so its CHANNEL_LEAVE state still
        // carries the room id.
        leaveChannel(LeaveChannelReason.INITIATIVE)
        this.roomInfo = null
        this.channelToken = null

        // Its return value is unused; it runs before ROOM_LEAVE is announced.
        fetchRoomInfo(
            roomId = roomId,
        )
        setRoomState(RoomState.ROOM_LEAVE, leaveRoomReq)
    }

    protected abstract suspend fun fetchRoomInfo(roomId: Long): Any?

    override fun isInRoom(): Boolean {
        return roomIdValue != null || roomInfo != null
    }

    /**
     * 通知外部房间状态跟着改变
     */
    override fun notifyRoomStateChanged(
        fromState: RoomState,
        toState: RoomState,
        flowStateInfo: FlowStateInfo
    ) {
        Logger.d(
            "tag_room_flow",
            "notifyRoomStateChanged, fromState:$fromState, toState:$toState, flowStateInfo:$flowStateInfo"
        )
        // Service callbacks are cleared before listeners hear of the change.
        val service = roomService
        service.clearCallbacks()
        service.listeners.forEach { listener ->
            listener.onRoomStateChanged(fromState, toState, flowStateInfo)
        }
    }

    protected abstract suspend fun doJoinRoom(req: JoinRoomRequest): Result<Any>

    override suspend fun rejoinRoom(): Result<Any> {
        // Two guards: one rejoin at a time, then a 15-second spacing; e.g. the last rejoin at
        // 100000 ms and a call at 110000 ms gives 10000 ≤ 15000, so RoomRejoiningTooOftenError.
        if (rejoining) {
            return Result.Error(RoomJoiningError())
        }
        if (SystemClock.elapsedRealtime() - lastRejoinTime <= 15_000) {
            return Result.Error(RoomRejoiningTooOftenError())
        }
        rejoining = true
        lastRejoinTime = SystemClock.elapsedRealtime()
        return withContext(serialContext) {
            // finally clears the flag even when the join fails or the coroutine is cancelled.
            try {
                awaitJoinChannel(JoinChannelReason.REJOIN_RUNNABLE)
            } finally {
                rejoining = false
            }
        }.also {
            Logger.logResult("tag_room_flow", "rejoinRoom, roomId:${getRoomId()}", it)
        }
    }

    override fun getRoomId(): Long? {
        return roomInfo?.roomId
    }

    override suspend fun tryLeaveChannel(reason: LeaveChannelReason) {
        withContext(serialContext) {
            leaveChannel(reason)
        }
    }

    override fun getCurrentRoomInfo(): RoomInfo? {
        return roomInfo
    }

    override suspend fun leaveChannel(reason: LeaveChannelReason): Result<Unit> {
        // 0 stands in for the room id in logs and state info when no room is held.
        val roomId = getRoomId() ?: 0L
        Logger.d("tag_room_flow", "leaveChannel, reason:$reason, roomId:$roomId")
        // 在离开频道的时候停止掉重加入的函数
        cancelRejoinRunnable()
        val service = roomService
        service.clearCallbacks()
        // The session leaves before joinedChannelId is cleared and CHANNEL_LEAVE is announced; the
        // engine's leave result is returned last.
        service.getChannelSession().leaveChannel()
        joinedChannelId = null
        setRoomState(RoomState.CHANNEL_LEAVE, FlowStateInfo(roomId).also {
            it.reason = reason.reason
        })
        return roomService.mediaEngine.leaveChannelResult()
    }

    protected fun setRoomState(roomState: RoomState, flowStateInfo: FlowStateInfo) {
        // The previous state is kept so listeners receive both ends of the transition.
        val fromState = this.roomState
        this.roomState = roomState
        notifyRoomStateChanged(fromState, roomState, flowStateInfo)
    }

    protected fun cancelRejoinRunnable() {
        // Removes every pending post of rejoinRunnable from serialHandler.
        serialHandler.removeCallbacks(rejoinRunnable)
    }

}
