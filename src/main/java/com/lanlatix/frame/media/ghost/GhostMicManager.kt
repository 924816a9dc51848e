/*
 * Finds "ghost mic" users, meaning uids that have an RTC audio stream but no business mic seat,
 * and asks the owner to mute them. When such a user later takes a seat, it asks the owner to
 * unmute them. Every callback launches a coroutine on the serial handler's thread, so the three
 * uid sets are only changed on that one thread. Detection stays off until onStatsReport turns it
 * on, and onReset turns it off and empties all state. Each mute or unmute is reported once per uid
 * as a GhostMicCheckStatEvent.
 */
package com.lanlatix.frame.media.ghost

import android.os.Handler
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import applog.AppLog
import applog.ConsoleLogger
import app.media.rtc.RtcChannelInfo

/** 幽灵麦的定义: 只要SDK有音频流, 这个uid在麦位列表里面没有。 */
class GhostMicManager(
    serialHandler: Handler,
    private val onPunishAction: (Set<Long>, Boolean) -> Unit // Callback: users, shouldMute
) : GhostMicCheckCallback, CoroutineScope {
    /**
     * The value is written into each stat event's reason field. BizMic means a seat-list update
     * started the check, and AudioStream means a stream change started it.
     */
    enum class CheckGhostReason(val value: String) {
        BizMic("0"), AudioStream("1")
    }

    /**
     * The handler-backed dispatcher runs every launched block in order on one thread, so the plain
     * HashSets below are used without locks. SupervisorJob keeps one failed child from cancelling
     * the scope.
     */
    override val coroutineContext: CoroutineContext =
        serialHandler.asCoroutineDispatcher() + SupervisorJob()

    private var channelInfo: RtcChannelInfo? = null
    private val businessMicUsers = HashSet<Long>() // 业务麦位上的uid
    private val audioStreamUsers = HashSet<Long>() // RTC 收到播放流的uids
    /**
     * Holds uids already passed to onPunishAction with true. It keeps a ghost from being punished
     * again on every check, and it is the set that restoring works from.
     */
    private val mutedGhostUsers = HashSet<Long>() // 被惩罚的uid
    private var isDetectionEnabled = false

    // --- Public Methods ---

    override fun onReset() {
        launch {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .i("tag_media_ghost", "stopDetection")
            // Later stream events are dropped as soon as this flag is false.
            isDetectionEnabled = false
            withContext(this@GhostMicManager.coroutineContext) {
                clear()
            }
        }
    }

    override fun onUserStatusChanged(uid: Long, available: Boolean) {
        launch {
            if (!isDetectionEnabled) {
                return@launch
            }
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .d("tag_media_ghost", "onUserAudioAvailable, uid:$uid, available:$available")
            // add returns true only for a uid that was not in the set, and remove returns true
            // only for one that was. A repeated event with the same availability therefore
            // triggers no check.
            var isUpdate: Boolean = if (available) {
                audioStreamUsers.add(uid)
            } else {
                audioStreamUsers.remove(uid)
            }
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .d("tag_media_ghost", "onUserAudioAvailable, audioStreamUsers:$audioStreamUsers")
            if (isUpdate) {
                withContext(this@GhostMicManager.coroutineContext) {
                    checkGhostMics(CheckGhostReason.AudioStream)
                }
            }
        }
    }

    override fun onUsersChanged(newMicUsers: HashSet<Long>) {
        launch {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .d("tag_media_ghost", "updateBusinessMicUsers: $newMicUsers")
            // Sets are compared by content, so an unchanged seat list does no work.
            if (newMicUsers == businessMicUsers) {
                return@launch
            }
            // Seats are recorded even while detection is off, unlike streams. The first check
            // after enabling therefore sees the current seat list.
            businessMicUsers.clear()
            businessMicUsers.addAll(newMicUsers)
            if (!isDetectionEnabled) {
                return@launch
            }
            // 麦位更新后, 触发一次检测
            withContext(this@GhostMicManager.coroutineContext) {
                checkGhostMics(CheckGhostReason.BizMic)
            }
        }
    }

    override fun onStatsReport(channelInfo: RtcChannelInfo) {
        launch {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .i("tag_media_ghost", "startDetection")
            // Enabling runs no check on its own. Ghosts are only found on the next seat or stream
            // change.
            isDetectionEnabled = true
            this@GhostMicManager.channelInfo = channelInfo
        }
    }

    // --- Internal Logic ---

    private fun checkGhostMics(reason: CheckGhostReason) {
        if (!isDetectionEnabled) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .d("tag_media_ghost", "checkGhostMics skipped, isDetectionEnabled:$isDetectionEnabled")
            return
        }
        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
            .d("tag_media_ghost", "checkGhostMics, reason:$reason, businessMicUsers:$businessMicUsers, audioStreamUsers:$audioStreamUsers")
        // For example, audio {1,2,3}, seats {1} and muted {2} give ghosts {2,3}. Subtracting muted
        // leaves {3} to punish, and muted becomes {2,3}.
        val ghostMicUsers = audioStreamUsers.subtract(businessMicUsers)
        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
            .d("tag_media_ghost", "checkGhostMics, ghostMicUsers:$ghostMicUsers")
        // Detect and handle newly appeared ghost mics
        val newPunishableUsers = (ghostMicUsers - mutedGhostUsers)
        if (newPunishableUsers.isNotEmpty()) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .i("tag_media_ghost", "Detected ghost mic users: $newPunishableUsers, muting audio.")
            mutedGhostUsers.addAll(newPunishableUsers)
            // All new uids go to the callback in one call, while stats are reported one per uid.
            onPunishAction(newPunishableUsers, true)
            newPunishableUsers.forEach {
                val stat = GhostMicCheckStatEvent(GhostMicCheckStatEvent.Action.Detect)
                stat.roomId.set(channelInfo?.channel)
                stat.type.set(channelInfo?.rtcType)
                stat.opUid.set(it)
                stat.reason.set(reason.value)
                stat.report()
            }
        }

        // Detect and handle users who have returned to the mic seat
        val usersToReinstate = businessMicUsers.intersect(mutedGhostUsers)
        if (usersToReinstate.isNotEmpty()) {
            (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
                .i("tag_media_ghost", "Users found on mic: $usersToReinstate, restoring audio.")
            mutedGhostUsers.removeAll(usersToReinstate)
            onPunishAction(usersToReinstate, false)

            usersToReinstate.forEach {
                val stat = GhostMicCheckStatEvent(GhostMicCheckStatEvent.Action.RESTORE)
                stat.roomId.set(channelInfo?.channel)
                stat.type.set(channelInfo?.rtcType)
                stat.opUid.set(it)
                stat.reason.set(reason.value)
                stat.report()
            }
        }
    }

    private fun clear() {
        (if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger)
            .i("tag_media_ghost", "clear")
        // Stat events built after this point carry null room and type until onStatsReport sets
        // channelInfo again.
        channelInfo = null
        businessMicUsers.clear()
        audioStreamUsers.clear()
        mutedGhostUsers.clear()
    }
}
