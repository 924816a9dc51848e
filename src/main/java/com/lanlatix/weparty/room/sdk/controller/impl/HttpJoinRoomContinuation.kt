/*
 * Holds the suspension state for WPJoinController.httpJoinRoom. Resuming records the outcome, sets
 * the label's top bit to mark a resumption, and calls httpJoinRoom again with a null request and
 * itself, so it continues from the saved label.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class HttpJoinRoomContinuation(
    private val controller: WPJoinController,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    // join request kept across a suspension point
    internal var savedValue: Any? = null
    internal var result: Any? = null
    internal var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return controller.httpJoinRoom(null, this)
    }
}
