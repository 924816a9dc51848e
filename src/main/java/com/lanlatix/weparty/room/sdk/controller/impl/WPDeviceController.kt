package com.lanlatix.weparty.room.sdk.controller.impl

import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import androidx.core.content.ContextCompat
import app.common.base.Result2
import app.network.response.ApiResponse
import app.room.FlowStateInfo
import app.room.core.BaseRoomStateListener
import app.room.core.MicMuteController
import app.room.listener2.RoomToggleListener
import applog.Logger
import com.lanlatix.frame.base.CommonSwitchStateSameError
import com.lanlatix.weparty.module.room.data.MicMuteReason
import com.lanlatix.weparty.room.sdk.data.MicMuteLockedError

/**
 * The local mic: whether the user sits on a seat (onMic), whether capture is open, whether it is
 * muted and why (the user's own mute is remembered apart, so a seat update keeps it; a mute by the
 * seat can't be lifted by the user). The "lock" is the room's sound (the speaker): locked, the
 * remote audio is muted (the room page's device view model reads it as its speaker state). Every
 * change is applied to the media engine and told to the toggle listeners (onMuteChanged and
 * onVisibilityChanged carry the mic's mute, onLockChanged the speaker's).
 */
class WPDeviceController(private val ctx: ApiResponse, serialHandler: Handler) :
    BaseRoomStateListener<RoomToggleListener>(ctx, serialHandler), MicMuteController<RoomToggleListener> {

    @Volatile
    private var onMic = false

    @Volatile
    private var micOpen = false

    @Volatile
    private var muted = false

    @Volatile
    private var muteByUser = false

    @Volatile
    private var mutedBySeat = false

    @Volatile
    private var locked = false

    /**
     * The user's seat changed: on a seat the capture opens, off a seat it closes.
     */
    fun setOnMic(onMic: Boolean) {
        if (this.onMic == onMic) return
        this.onMic = onMic
        setMicOpen(onMic, MicMuteReason.USER_MIC_OFF)
    }

    fun setMicOpen(open: Boolean, reason: MicMuteReason) {
        Logger.i(TAG, "setMicOpen, open:$open, reason:$reason", null)
        micOpen = open
        ctx.mediaEngine.enableAudio(open)
    }

    /**
     * Mutes or unmutes the local audio; a mute for the user's own reason is remembered as theirs.
     */
    fun setMute(mute: Boolean, reason: MicMuteReason) {
        Logger.i(TAG, "setMute, mute:$mute, reason:$reason", null)
        if (reason == MicMuteReason.USER_INITIATIVE) {
            muteByUser = mute
        }
        mutedBySeat = mute && reason == MicMuteReason.OWNER_SETTING
        applyMute(mute)
    }

    fun isMuteByUser(): Boolean = muteByUser

    /**
     * The seat was muted (by the owner or an admin): the mic mutes without it being the user's choice.
     */
    fun muteBySeat() {
        setMute(true, MicMuteReason.OWNER_SETTING)
    }

    private fun applyMute(mute: Boolean) {
        val changed = muted != mute
        muted = mute
        ctx.mediaEngine.muteLocalAudio(mute)
        if (changed) {
            listeners.dispatch { it.onMuteChanged(mute) }
            listeners.dispatch { it.onVisibilityChanged(mute) }
        }
    }

    override fun refreshMicState() {
        ctx.mediaEngine.enableAudio(onMic && micOpen)
        ctx.mediaEngine.muteLocalAudio(muted)
    }

    override fun isMicAvailable(): Boolean = onMic && micOpen

    override fun isMicMuted(): Boolean = muted

    override fun resetMicMute() {
        muteByUser = false
        mutedBySeat = false
        setMicLocked(false)
        applyMute(false)
    }

    override fun isMuteLocked(): Boolean = locked

    override fun requestMicMute(mute: Boolean, reason: MicMuteReason): Result2<Any> {
        // A mute by the seat can't be lifted by the user; asking for the state the mic is in fails.
        if (!mute && mutedBySeat) {
            return Result2.Failed(MicMuteLockedError())
        }
        if (muted == mute) {
            return Result2.Failed(CommonSwitchStateSameError())
        }
        setMute(mute, reason)
        return Result2.Success(mute)
    }

    override fun requestMicMuteChange(mute: Boolean, reason: MicMuteReason): Result2<Any?> {
        if (muted == mute) {
            return Result2.Success(null)
        }
        return requestMicMute(mute, reason)
    }

    override fun setMicMuted(muted: Boolean) {
        applyMute(muted)
    }

    override fun setMicLocked(locked: Boolean) {
        if (this.locked == locked) return
        this.locked = locked
        ctx.mediaEngine.muteRemoteAudio(locked)
        listeners.dispatch { it.onLockChanged(locked) }
    }

    override fun needRecordPermission(): Boolean =
        ContextCompat.checkSelfPermission(ctx.dependencies.appContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED

    override fun onRoomLeave(flowStateInfo: FlowStateInfo) {
        super.onRoomLeave(flowStateInfo)
        onMic = false
        micOpen = false
        resetMicMute()
    }
}

private const val TAG = "tag_room_device"
