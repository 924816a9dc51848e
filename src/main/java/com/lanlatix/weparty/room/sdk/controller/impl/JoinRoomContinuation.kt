/*
 * Holds the suspension state for WPJoinController.joinRoom. On resume it keeps the outcome, sets
 * the label's top bit as a resumption flag, and re-enters joinRoom with a null argument and
 * itself.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class JoinRoomContinuation(private val controller: WPJoinController, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    // value kept across a suspension point
    internal var savedValue: Any? = null
    internal var result: Any? = null
    internal var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return WPJoinController.joinRoom(controller, null, this)
    }
}
