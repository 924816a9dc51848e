/*
 * Manages one voice call at a time by joining a room over the socket API, then joining the media
 * channel, and later leaving both in reverse order. Every state change goes through changeToState,
 * which applies media settings, registers or unregisters listeners and notifies subscribers.
 * joinCall sets ROOM_IN after the socket join succeeds, then joins the channel in a separate
 * coroutine and sets CHANNEL_IN. leaveCall moves through CHANNEL_LEAVE to ROOM_LEAVE, and
 * ROOM_LEAVE resets the toggles and the rejoin throttle. Wifi and wake locks are acquired from app
 * lifecycle callbacks, which are registered only between ROOM_IN and ROOM_LEAVE.
 */
package com.lanlatix.weparty.call.manager

import android.content.Context
import android.net.wifi.WifiManager
import android.os.PowerManager
import android.os.SystemClock
import applog.Logger
import app.gift.api.RoomGiftApi
import calldata.JoinCallRequest
import calldata.JoinCallRes
import app.call.match.CallEndNotify
import com.lanlatix.frame.base.CommonSwitchStateSameError
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.media.ChannelProfile
import com.lanlatix.frame.media.SystemVolumeType
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.media.rtc.RtcRole
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.room.data.RoomJoiningError
import com.lanlatix.frame.room.data.RoomNoJoinedError
import com.lanlatix.frame.room.data.RoomRejoiningTooOftenError
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.frame.util.ActivityLifecycleListener
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.call.data.JoinCallFrom
import com.lanlatix.weparty.module.call.data.LeaveCallReason
import com.lanlatix.weparty.module.profile.ProfileModule
import app.room.FlowStateInfo
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.model.SocketResponse
import app.common.base.Result2
import app.common.base.Result2.Failed
import app.common.base.Result2.Success
import roomrequest.JoinRoomRequest
import roomrequest.LeaveRoomRequest

class CallManager : BaseFrame<CallStateListener>(), CallManagerApi {

    /**
     * Created on first acquireLocks call and not reference-counted, so extra acquire calls do not
     * stack; it is passed to CallManagerLockReleaser on ROOM_LEAVE.
     */
    var wifiLock: WifiManager.WifiLock? = null

    var wakeLock: PowerManager.WakeLock? = null

    /**
     * The API service is created on first use and reused for every join and leave.
     */
    private val callSocketService = lazy {
        App.instance.networkService.create(RoomGiftApi::class.java)
    }

    /**
     * Set only after the socket join succeeds and cleared as the last step of leaveCall;
     * callEndNotify and the channel coroutine both depend on it.
     */
    private var roomId: Long? = null

    /**
     * Non-null only while a socket join request is in flight, so isInCall already reports true and
     * rejoinCall can skip a duplicate join for the same room.
     */
    private var joiningRoomId: Long? = null

    /**
     * Kept so that a rejoin reuses the original source and leaveCall can report it.
     */
    private var joinFrom: JoinCallFrom? = null

    /**
     * Both toggles are reset to false on ROOM_LEAVE and applied again to the media service on
     * CHANNEL_IN.
     */
    private var muted: Boolean = false

    private var speakerOn = false

    /**
     * Changed only through changeToState; it starts at ROOM_LEAVE.
     */
    private var roomState: RoomState = RoomState.ROOM_LEAVE

    /**
     * Lazy, so the same observer instance is added on ROOM_IN and removed on ROOM_LEAVE.
     */
    private val activityLifecycleCallback = lazy { AppLifecycleObserver() }

    // 统一状态修改方法
    private fun changeToState(state: RoomState, flowStateInfo: FlowStateInfo) {
        Logger.log(TAG, "changeToState, currState:$roomState, toState:$state, flowStateInfo:$flowStateInfo", null)
        // The old state is captured before it is overwritten, because listeners receive both
        // states.
        val previousState = roomState
        roomState = state
        when (state) {
            RoomState.ROOM_IN -> {
                // The end notification is only listened for while in a room, so a peer hang-up can
                // trigger leaveCall only then.
                App.instance.networkService.addListener(callEndNotify)
                runOnUiThread(CallStateUpdater(this@CallManager))
                AppManager.addCallback(activityLifecycleCallback.value)
            }
            RoomState.ROOM_LEAVE -> {
                App.instance.networkService.removeListener(callEndNotify)
                // Resetting the toggles and the rejoin throttle here means the next call starts
                // with defaults and is not blocked by an earlier rejoin attempt.
                speakerOn = false
                muted = false
                isRejoining = false
                lastRejoinTime = 0
                runOnUiThread(CallManagerLockReleaser(this@CallManager))
                AppManager.removeCallback(activityLifecycleCallback.value)
            }

            RoomState.CHANNEL_IN -> {
                App.instance.mediaService.setSystemVolumeType(SystemVolumeType.AUTO)
                App.instance.mediaService.setRtcRole(RtcRole.BROADCASTER)
                App.instance.mediaService.enableAudio(true)
                // Applies toggles that were changed before the channel was ready.
                App.instance.mediaService.enableSpeaker(muted)
                App.instance.mediaService.muteRemoteAudio(speakerOn)
            }
            RoomState.CHANNEL_LEAVE -> {
                App.instance.mediaService.setRtcRole(RtcRole.AUDIENCE)
                App.instance.mediaService.enableAudio(false)
                App.instance.mediaService.enableSpeaker(true)
                App.instance.mediaService.muteLocalAudio(true)
            }
            else -> {}
        }
        // Listeners are notified only after the side effects for the new state have run.
        dispatch { it.onRoomStateChanged(previousState, state, flowStateInfo) }
    }

    /**
     * Read and written from suspending rejoin code and reset from ROOM_LEAVE.
     */
    @Volatile
    private var isRejoining = false    // 是否重入中

    @Volatile
    private var lastRejoinTime = 0L    // 最后重入时间

    // 麦克风静音切换
    override fun muteLocalAudio(): Result2<Any> {
        val mute = muted.not()
        return if (muted == mute) {
            Failed(CommonSwitchStateSameError())
        } else {
            Logger.log(TAG_DEVICE, "muteLocalAudio, mute:$mute", null)
            muted = mute
            App.instance.mediaService.enableSpeaker(mute)
            dispatch { it.onSpeakerChanged(muted.not()) }
            Success(Any())
        }
    }

    // 扬声器开关
    override fun enableSpeaker(): Result2.Success<Any> {
        speakerOn = speakerOn.not()
        App.instance.mediaService.muteRemoteAudio(speakerOn)
        dispatch { it.onMicrophoneChanged(speakerOn) }
        return Success(Any())
    }

    override fun getCallDuration(): Long? = roomId

    override suspend fun joinCall(req: JoinCallRequest): Result2<SocketResponse<JoinCallRes?>> {
        val result = withContext(coroutineContext) {
            // Set before the request and cleared on both the failure and success paths.
            joiningRoomId = req.roomId
            val joinResult = callSocketService.value.joinRoom(JoinRoomRequest(req.roomId))
            if (joinResult is Failed) {
                joiningRoomId = null
                return@withContext joinResult
            }
            joiningRoomId = null
            val response = (joinResult as Success).data
            val joinRes = response.data!!

            // roomId is stored before ROOM_IN, so callEndNotify can match incoming notifications
            // to this room.
            this@CallManager.roomId = req.roomId
            this@CallManager.joinFrom = req.from
            App.instance.mediaService.setRtcType(RtcType.fromValue(joinRes.rtcType))
            val info = FlowStateInfo()
            info.roomId = req.roomId
            info.from = req.from.from
            changeToState(RoomState.ROOM_IN, info)

            // The channel join runs without blocking joinCall's return. It reads the room id
            // again, so if leaveCall has already cleared roomId, the channel join is skipped.
            this@CallManager.launch {
                val r = observeElapsedTime()
                if (r is Failed) return@launch
                val roomId = (r as Success).data
                App.instance.mediaService.setChannelProfile(ChannelProfile.LIVE_BROADCASTING)

                val channelResult = App.instance.mediaService.joinCallChannel(
                    roomId.toString(),
                    joinRes.token,
                    ProfileModule.getSelfUid()
                )
                // A failed channel join is only logged, and the state stays at ROOM_IN.
                if (channelResult is Success) {
                    changeToState(RoomState.CHANNEL_IN, FlowStateInfo(roomId))
                }
                Logger.logResult(TAG, "joinChannel, roomId:$roomId", channelResult)
            }
            joinResult
        }
        Logger.logResult(TAG, "joinCall, req:$req", result)
        return result
    }

    override suspend fun rejoinCall(): Result2<Any> {
        if (isRejoining) return Failed(RoomJoiningError())
        // Example: an attempt at elapsed time 100000 followed by another at 110000 gives a
        // difference of 10000, which is 15000 or less, so the second is rejected. lastRejoinTime
        // is reset to 0 only after joinCall has run, so early exits still throttle.
        if (SystemClock.elapsedRealtime() - lastRejoinTime <= REJOIN_CALL_INTERVAL) return Failed(RoomRejoiningTooOftenError())
        isRejoining = true
        lastRejoinTime = SystemClock.elapsedRealtime()
        val result = withContext(coroutineContext) {
            val r = observeElapsedTime()
            if (r is Failed) {
                isRejoining = false
                return@withContext r
            }
            val roomId = (r as Success).data
            // A join already in flight for the same room counts as success, and no second request
            // is sent.
            if (joiningRoomId == roomId) {
                Logger.log(TAG, "rejoinCall, room joining, roomId:$roomId", null)
                isRejoining = false
                return@withContext Success(Any())
            }
            // Reuses the original join source when known, otherwise marks the join as REJOIN.
            val joinResult = joinCall(JoinCallRequest(roomId = roomId, from = joinFrom ?: JoinCallFrom.REJOIN))
            isRejoining = false
            lastRejoinTime = 0
            joinResult
        }
        Logger.logResult(TAG, "rejoinCall, roomId:$joiningRoomId", result)
        return result
    }

    override suspend fun leaveCall(
        reason: LeaveCallReason,
        leaveUI: Boolean
    ) {
        withContext(coroutineContext) {
            // Without a current room, leaving does nothing.
            val curRoomId = this@CallManager.roomId ?: return@withContext
            Logger.log(TAG, "leaveChannel, joiningRoomId:$joiningRoomId", null)
            App.instance.mediaService.setRtcRole(RtcRole.AUDIENCE)
            // 先离开频道
            changeToState(RoomState.CHANNEL_LEAVE, FlowStateInfo(curRoomId))
            // 再释放
            App.instance.mediaService.release()
            // The leave result is not checked, so local teardown continues whatever the server
            // returns.
            callSocketService.value.leaveRoom(LeaveRoomRequest(curRoomId))
            // 最后离开房间
            val info = FlowStateInfo()
            info.roomId = curRoomId
            info.reason = reason.reason
            info.from = joinFrom?.from ?: ""
            info.leaveUI = leaveUI
            changeToState(RoomState.ROOM_LEAVE, info)
            Logger.log(TAG, "leaveCall, reason:$reason, roomId:${this@CallManager.roomId}", null)
            // Cleared last, so the log above still shows the room and isInCall stays true until
            // teardown finishes.
            this@CallManager.roomId = null
        }
    }

    override fun isInCall(): Boolean {
        val joiningId = this.joiningRoomId
        return joiningId != null || roomId != null
    }

    override fun observeElapsedTime(): Result2<Long> {
        return roomId.let { roomId ->
            if (roomId != null) Success(roomId) else Failed(RoomNoJoinedError())
        }
    }

    /**
     * offer accepts only non-null notifications for the current room, and onNotify then leaves
     * with PEER_END and leaveUI set to true.
     */
    private val callEndNotify = object : Sendable<CallEndNotify> {
        override fun getTag() = "ROOM_CLOSED_NOTIFY"

        override fun offer(data: CallEndNotify?): Boolean {
            return data != null && roomId != null && data.roomId == roomId
        }

        override fun onNotify(data: CallEndNotify) {
            launch {
                leaveCall(LeaveCallReason.PEER_END, leaveUI = true)
            }
        }
    }

    /**
     * The flags are used only when the wake lock is first created. For example, a first call with
     * isResume true creates a partial lock, and later calls with false only re-acquire that same
     * lock.
     */
    fun acquireLocks(isResume: Boolean) {
        var flags = PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.ON_AFTER_RELEASE
        if (isResume) {
            flags = flags or PowerManager.PARTIAL_WAKE_LOCK
        } else {
            flags = flags or PowerManager.SCREEN_BRIGHT_WAKE_LOCK
        }
        // 申请wifiLock
        if (wifiLock == null) {
            val wifiManager = AppManager.getSystemService<WifiManager>(Context.WIFI_SERVICE)
            wifiLock = wifiManager?.createWifiLock("call:WIFI_LOCK")
            wifiLock?.setReferenceCounted(false)
        }
        // 持有wifiLock
        if (wifiLock != null && !wifiLock!!.isHeld) {
            wifiLock?.acquire()
        }
        if (wakeLock == null) {
            val powerManager = AppManager.getSystemService<PowerManager>(Context.POWER_SERVICE)
            wakeLock = powerManager?.newWakeLock(flags, "call:WAKE_LOCK")
            wakeLock?.setReferenceCounted(false)
        }
        if (wakeLock != null && !wakeLock!!.isHeld) {
            // A timed acquire, so the lock lapses after WAKE_LOCK_TIMEOUT unless acquireLocks runs
            // again after it is no longer held.
            wakeLock?.acquire(WAKE_LOCK_TIMEOUT)
        }
    }

    /**
     * Registered in AppManager only while in a room, so locks are requested only during a call.
     */
    inner class AppLifecycleObserver : ActivityLifecycleListener {
        override fun onAppStart() {
            acquireLocks(true)
        }

        override fun checkAppConfig() {
            acquireLocks(false)
        }
    }

    companion object {
        private const val TAG = "tag_call_flow"
        private const val TAG_DEVICE = "tag_room_device"
        /**
         * The window in milliseconds, compared against SystemClock.elapsedRealtime differences.
         */
        private const val REJOIN_CALL_INTERVAL = 15000L      // 重连间隔
        /**
         * 600000 ms, which is ten minutes.
         */
        private const val WAKE_LOCK_TIMEOUT = 600000L
    }
}
