/*
 * Holds the paused state of SessionDetailViewModel.getProfileMessage. When resumed, invokeSuspend
 * records the outcome, flags label and calls that method again with this object as its
 * continuation. The file-wide Suppress lets it extend the internal ContinuationImpl and read the
 * internal Result.value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.lanlatix.weparty.message.sessiondetail.viewmodel

import debug.DebugMetadata
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

@DebugMetadata(c = "com.lanlatix.weparty.message.sessiondetail.viewmodel.SessionDetailViewModel", f = "SessionDetailViewModel.kt", l = [262, 263, 266, 271, 272, 273], m = "getProfileMessage")
internal class GetProfileMessageContinuation(
    @JvmField val `this$0`: SessionDetailViewModel,
    continuation: Continuation<*>?
) : ContinuationImpl(continuation as Continuation<Any?>?) {
    @JvmField var `J$0`: Long = 0L
    @JvmField var `L$0`: Any? = null
    @JvmField var `L$1`: Any? = null
    @JvmField var `L$2`: Any? = null
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    public override fun invokeSuspend(result: kotlin.Result<Any?>): Any? {
        // Result.value is the raw payload, so a failure is stored here in its wrapped form instead
        // of being thrown.
        this.result = result.value
        // The sign bit tells getProfileMessage to resume this continuation instead of starting anew.
        label = label or Int.MIN_VALUE
        return `this$0`.getProfileMessage(0L, 0L, this)
    }
}
