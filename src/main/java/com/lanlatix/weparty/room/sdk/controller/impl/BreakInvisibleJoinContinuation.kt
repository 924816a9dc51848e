/*
 * Holds the suspension state of WPJoinController.breakInvisibleJoin. When resumed, it records the
 * outcome, sets the label's top bit to mark a resumption and re-enters breakInvisibleJoin with
 * itself, so that call continues from its saved label.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class BreakInvisibleJoinContinuation(private val controller: WPJoinController, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    // value kept across a suspension point
    internal var savedValue: Any? = null
    internal var result: Any? = null
    internal var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return WPJoinController.breakInvisibleJoin(controller, this)
    }
}
