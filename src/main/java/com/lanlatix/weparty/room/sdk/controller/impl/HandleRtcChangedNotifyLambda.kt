/*
 * Reacts to an rtc change notice by moving the room's media channel onto the new rtc type. When
 * the notified type equals the room's current one, nothing happens. Otherwise music is stopped,
 * the channel is left, the room info takes the new type and the channel is joined again, all with
 * RTC_CHANGED reasons. The leaveChannel call is the only suspension, so the lambda has two states
 * and keeps the new type in a field across it.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import room.notify.RtcChangedNotify
import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.weparty.module.music.MusicModule
import com.lanlatix.weparty.module.music.data.StopMusicReason
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope
import applog.Logger as AppLogger

internal class HandleRtcChangedNotifyLambda(
    private val controller: WPJoinController,
    private val notify: RtcChangedNotify,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation),
    Function2<CoroutineScope?, Continuation<Unit?>, Any?> {
    // new rtc type kept across the leaveChannel suspension
    private var pendingRtcType: Any? = null
    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return HandleRtcChangedNotifyLambda(controller, notify, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope?, p2: Continuation<Unit?>): Any? {
        return (create(p1, p2) as HandleRtcChangedNotifyLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val singletons = COROUTINE_SUSPENDED
        val lastRtcType: RtcType
        val newRtcType: RtcType
        when (label) {
            0 -> {
                result.getOrThrow()
                lastRtcType = controller.getRoomContext().getRoomInfo().getRtcType()
                // The new rtc type is taken from the notify's rtc type.
                newRtcType = RtcType.Companion.fromValue(notify.getRtcType())
                AppLogger.d(
                    "tag_room_flow",
                    "handleRtcChangedNotify, switch rtc changed, lastRtcType:" + lastRtcType + ", newRtcType:" + newRtcType,
                    null
                )
                // Equal types return early, so a repeated notice for the type already in use
                // leaves music and channel untouched.
                if (lastRtcType == newRtcType) {
                    return Unit
                }
                MusicModule.stopMusic(StopMusicReason.RTC_CHANGED)
                // Locals do not survive a suspension, so the new type is stored before
                // leaveChannel and restored in state 1.
                pendingRtcType = newRtcType
                label = 1
                if (controller.leaveChannel(LeaveChannelReason.RTC_CHANGED, this) == singletons) {
                    return singletons
                }
            }

            1 -> {
                // The type is restored before getOrThrow, which rethrows a failed leaveChannel so
                // that the type is never applied.
                newRtcType = this.pendingRtcType as RtcType
                result.getOrThrow()
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // The type is written before joinChannelByReason so the room info already holds the new
        // type when the rejoin starts.
        controller.getRoomContext().getRoomInfo().setRtcType(newRtcType)
        controller.joinChannelByReason(JoinChannelReason.RTC_CHANGED)
        return Unit
    }
}
