/*
 * Keeps the room's microphone and playback mute flags in step with the audio engine and the
 * listeners, and holds Wi-Fi and wake locks while a room flow is active. The mic counts as muted
 * when either the local flag or the user flag is set, and muteLocalMic sends that combined value
 * to the engine and to onMicMuteChanged. onFlowEnter resets the flags and starts following app
 * foreground and background switches, which take the locks. onFlowResume reapplies the stored
 * flags to the engine, and onFlowExit stops following and frees the locks.
 */
package com.lanlatix.frame.room.controller.impl

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.PowerManager
import androidx.annotation.CallSuper
import com.lanlatix.frame.base.CommonSwitchStateSameError
import com.lanlatix.frame.room.data.MicMuteReason
import com.lanlatix.frame.util.ActivityLifecycleListener
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.frame.room.service.impl.RoomServiceImpl
import roomlistener.RoomDeviceListener
import roomcontroller.BaseController
import roomcontroller.DeviceController
import applog.Logger
import flowstate.FlowStateInfo
import app.common.base.Result2

abstract class BaseDeviceController<L : RoomDeviceListener>(
    ctx: RoomServiceImpl,
    serialHandler: Handler
) : BaseController<L>(ctx, serialHandler), DeviceController<L> {

    // 麦是否被静音
    private var localMicMuted = false
    // 麦是否被用户手动关闭
    private var userMicMuted = false
    private var wakeLock: PowerManager.WakeLock? = null
    private var wifiLock: WifiManager.WifiLock? = null

    // 是否禁止接收所有的音频
    private var audioPlayerMuted = false
    /**
     * Lazy so the same observer instance is registered on flow enter and unregistered on flow
     * exit.
     */
    private val activityLifecycleCallback by lazy { AppLifecycleObserver() }

    final override fun enableLocalAudio(enabled: Boolean) {
        Logger.debug("tag_room_device", "enableLocalAudio, enabled:$enabled")
        getRoomService().getAudioEngine().enableLocalAudio(enabled)
    }

    /**
     * Returns CommonSwitchStateSameError without touching the engine or listeners when the local
     * flag already equals mute. Otherwise the engine and the listeners get the combined state, so
     * clearing the local flag while userMicMuted is true still leaves the engine muted.
     */
    final override fun muteLocalMic(mute: Boolean, reason: MicMuteReason): Result2<Any> {
        if (localMicMuted == mute) {
            return Result2.Error(CommonSwitchStateSameError())
        }
        Logger.debug("tag_room_device", "muteLocalAudio, mute:$mute, reason:$reason")
        localMicMuted = mute
        getRoomService().getAudioEngine().muteLocalAudio(isMicMuted())
        dispatcher.dispatch { it.onMicMuteChanged(isMicMuted()) }
        return Result2.Success(Any())
    }

    final override fun muteByOwner() {
        muteLocalMic(mute = true, reason = MicMuteReason.OWNER_SETTING)
    }

    /**
     * The result always comes from muteLocalMic. Example: local false and user true, then
     * muteUserMic(false) clears the user flag and sets local to true. muteLocalMic(false) then
     * passes its same-state check, clears local, and unmutes the engine.
     */
    final override fun muteUserMic(mute: Boolean, reason: MicMuteReason): Result2<Any> {
        if (userMicMuted != mute) {
            userMicMuted = mute
            dispatcher.dispatch { it.onUserMicMuteChanged(userMicMuted) }
            // An unmute by the user reaches the engine even when the local flag was cleared
            // elsewhere meanwhile.
            if (!mute) localMicMuted = true
        }
        return muteLocalMic(mute, reason)
    }

    final override fun isMicMuted(): Boolean = localMicMuted || userMicMuted

    final override fun isUserMicMuted(): Boolean = userMicMuted

    /**
     * Unlike the mic methods, a repeated value returns silently, and listeners are told before the
     * engine mutes all remote audio.
     */
    final override fun muteAudioPlayer(mute: Boolean) {
        if (audioPlayerMuted == mute) {
            return
        }
        Logger.debug("tag_room_device", "muteAudioPlayer, mute:$mute")
        audioPlayerMuted = mute
        dispatcher.dispatch { it.onAudioPlayerMuteChanged(mute) }
        getRoomService().getAudioEngine().muteAllRemoteAudio(mute)
    }

    final override fun isAudioPlayerMuted(): Boolean = audioPlayerMuted

    @CallSuper
    final override fun onFlowEnter(flowStateInfo: FlowStateInfo) {
        // A new flow starts with the mic muted locally, the user flag clear and playback on.
        localMicMuted = true
        userMicMuted = false
        audioPlayerMuted = false
        runOnUiThread(RefreshTask(this))
        AppUtil.registerActivityLifecycleListener(activityLifecycleCallback)
    }

    @CallSuper
    final override fun onFlowResume(flowStateInfo: FlowStateInfo) {
        super.onFlowResume(flowStateInfo)
        // Audio is enabled first, and the engine is then told only about the mute flags that are
        // set.
        getRoomService().getAudioEngine().enableAudio(true)
        if (isMicMuted()) {
            getRoomService().getAudioEngine().muteLocalAudio(true)
        }
        if (audioPlayerMuted) {
            getRoomService().getAudioEngine().muteAllRemoteAudio(audioPlayerMuted)
        }
    }

    @CallSuper
    final override fun onFlowExit(flowStateInfo: FlowStateInfo) {
        runOnUiThread(MuteTask(this, 0))
        AppUtil.unregisterActivityLifecycleListener(activityLifecycleCallback)
        // Leaving the room frees the locks that foreground and background switches took.
        runOnUiThread {
            if (wakeLock?.isHeld == true) wakeLock?.release()
            if (wifiLock?.isHeld == true) wifiLock?.release()
        }
    }

    /**
     * Both locks are created once and reused, with reference counting off, so one release frees
     * each however often it was acquired. The wake-lock type is fixed by the first call, and a
     * later call with a different usePartial reuses the existing lock. Because a lock is acquired
     * only when not held, a later switch does not restart its timeout.
     */
    fun acquireWakeLocks(usePartial: Boolean) {
        if (wifiLock == null) {
            val wifi = getRoomService().getConfig().getAppContext()
                .applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
            wifiLock = wifi.createWifiLock("room-sdk:WIFI_LOCK").apply {
                setReferenceCounted(false)
            }
        }
        if (wifiLock?.isHeld == false) {
            wifiLock?.acquire()
        }
        val wakeType = if (usePartial) PowerManager.PARTIAL_WAKE_LOCK else PowerManager.SCREEN_BRIGHT_WAKE_LOCK
        if (wakeLock == null) {
            val powerManagerTemp = getRoomService().getConfig().getAppContext()
                .applicationContext
                .getSystemService(Context.POWER_SERVICE) as PowerManager
            val flag = wakeType or PowerManager.ACQUIRE_CAUSES_WAKEUP or PowerManager.ON_AFTER_RELEASE
            wakeLock = powerManagerTemp.newWakeLock(flag, "room-sdk:WAKE_LOCK").apply {
                setReferenceCounted(false)
            }
        }
        if (wakeLock?.isHeld == false) {
            // 600000 ms is ten minutes, after which the wake lock lapses even if onFlowExit never
            // runs.
            wakeLock?.acquire(600000)
        }
    }

    protected abstract fun getRoomService(): RoomServiceImpl

    /**
     * 监听app生命周期状态
     */
    private inner class AppLifecycleObserver : ActivityLifecycleListener {
        /**
         * Foreground passes true, so a wake lock first created here is partial, while background
         * asks for a screen-bright one.
         */
        override fun onAppForeground() {
            acquireWakeLocks(true)
        }

        override fun onAppBackground() {
            acquireWakeLocks(false)
        }
    }
}
