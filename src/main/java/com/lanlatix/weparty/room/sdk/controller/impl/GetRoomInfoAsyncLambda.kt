/*
 * Loads room info for the room named in a join request through the room api's getVipMicConfig
 * source, returning its Result2 either directly or after a suspension. Label 0 issues getRoomInfo
 * with the request's roomId, and label 1 receives the resumed value. Any other label means the
 * lambda was resumed without having been started.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.common.base.Result2
import app.room.JoinRoomReq
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

internal class GetRoomInfoAsyncLambda(
    private val controller: WPJoinController,
    private val req: JoinRoomReq,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation),
    Function2<CoroutineScope, Continuation<Result2<WPRoomInfo>?>, Any?> {

    private var label: Int = 0

    /**
     * Copies the captured controller and request into a new instance bound to the given
     * completion, so each run starts at label 0.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return GetRoomInfoAsyncLambda(controller, req, completion as Continuation<Any?>) as Continuation<Unit>
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Result2<WPRoomInfo>?>): Any? {
        return (create(p1, p2) as GetRoomInfoAsyncLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val singletons = COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                result.getOrThrow()
                val roomInfoSource = this.controller.getRoomContext().getRoomApi().getVipMicConfig()
                val roomId = this.req.roomId
                // The label is advanced before the call so that a resume lands in state 1.
                this.label = 1
                val roomInfoRlt = roomInfoSource.getRoomInfo(roomId, this)
                return if (roomInfoRlt === singletons) singletons else roomInfoRlt
            }

            1 -> {
                // getOrThrow rethrows a failure from getRoomInfo instead of returning it.
                return result.getOrThrow()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
