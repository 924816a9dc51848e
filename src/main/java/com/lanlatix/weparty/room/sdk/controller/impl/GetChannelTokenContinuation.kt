/*
 * Holds the suspension state for WPJoinController.getChannelToken. On resume it stores the
 * outcome, sets the label's top bit and re-enters getChannelToken with a null channel and rtc
 * type, passing itself so the call resumes from its label.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetChannelTokenContinuation(private val controller: WPJoinController, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    internal var result: Any? = null
    internal var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return WPJoinController.getChannelToken(controller, null, null, this)
    }
}
