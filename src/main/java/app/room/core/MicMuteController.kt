package app.room.core

import com.lanlatix.weparty.module.room.data.MicMuteReason
import app.common.base.Result2
import app.room.listener2.RoomToggleListener

/**
 * 麦克风静音状态控制
 */
interface MicMuteController<L : RoomToggleListener> : RoomStateListener<L> {
    fun refreshMicState()
    fun isMicAvailable():Boolean
    fun isMicMuted(): Boolean
    fun resetMicMute()
    /**
     * When locked, the mute state is held by setMicLocked rather than set by the user.
     */
    fun isMuteLocked(): Boolean
    /**
     * reason records why the mute was asked for, so callers can tell sources apart.
     */
    fun requestMicMute(mute: Boolean, reason: MicMuteReason): Result2<Any>
    fun requestMicMuteChange(mute: Boolean, reason: MicMuteReason): Result2<Any?>
    fun setMicMuted(muted: Boolean)
    fun setMicLocked(locked: Boolean)
    /**
     * Whether the app still lacks the record-audio permission, so it must be asked before the mic opens.
     */
    fun needRecordPermission(): Boolean
}
