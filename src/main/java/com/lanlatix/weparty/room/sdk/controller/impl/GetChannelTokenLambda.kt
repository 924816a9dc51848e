/*
 * Fetches a media token for a channel under the room's current rtc type, then checks that the room
 * is still the one named by the channel before handing the token back. The work is split by label:
 * state 0 starts getChannelToken, state 1 receives its outcome after a suspension, and both
 * continue into the room check. invoke builds a fresh copy through create and runs it from state
 * 0.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.common.base.Result2
import com.lanlatix.frame.room.data.RoomJoinedChangedError
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class GetChannelTokenLambda(
    private val controller: WPJoinController,
    private val channel: String?,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation),
    Function2<CoroutineScope?, Continuation<Result2<String>?>, Any?> {

    private var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return GetChannelTokenLambda(controller, channel, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope?, p2: Continuation<Result2<String>?>): Any? {
        return (create(p1, p2) as GetChannelTokenLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val singletons = COROUTINE_SUSPENDED
        val tokenRlt: Result2<String> = when (label) {
            0 -> {
                // Rethrows any failure delivered when the lambda was started.
                result.getOrThrow()
                val rtcType = controller.getRoomContext().getRoomInfo().getRtcType()
                label = 1
                val rlt =
                    WPJoinController.getChannelToken(controller, channel, rtcType, this)
                // COROUTINE_SUSPENDED means getChannelToken has parked, and its outcome arrives
                // later through invokeSuspend in state 1.
                if (rlt === singletons) {
                    return singletons
                } else {
                    rlt as Result2<String>
                }
            }

            1 -> {
                result.getOrThrow() as Result2<String>
            }

            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        // if the room changed while the token was fetched, the token is discarded
        val roomIdRlt = controller.getRoomIdFlow()
        val mediaToken = if (roomIdRlt !is Result2.Failed) {
            val roomIdTemp =
                (roomIdRlt as Result2.Success<Long>).data.toLong()
            // The channel is compared as text with the room id. Channel "123" with room 123 keeps
            // the token, channel "124" yields RoomJoinedChangedError, and a null channel never
            // matches.
            if (channel != roomIdTemp.toString()) {
                Result2.Failed(RoomJoinedChangedError())
            } else {
                tokenRlt
            }
        } else {
            // A failed room id lookup is returned as is, in place of the token.
            return roomIdRlt
        }
        return mediaToken
    }
}
