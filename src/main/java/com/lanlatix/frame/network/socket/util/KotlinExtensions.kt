/*
 * Adapts callback-style calls to coroutines. awaitResponse suspends until the call's callback
 * delivers a response and cancels the call if the coroutine is cancelled. suspendAndThrow rethrows
 * an exception only after a dispatch through Dispatchers.Default.
 */
package com.lanlatix.frame.network.socket.util

import call.Callback
import call.ResponseCall
import common.Response
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

suspend inline fun <T> ResponseCall<T>.awaitResponse(): Response<T> {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation {
            // Cancelling the waiting coroutine cancels the underlying call.
            cancel()
        }
        onResponse(object : Callback<T> {
            override fun onResponse(response: Response<T>) {
                // A response that arrives after cancellation is dropped.
                if (continuation.isActive) {
                    continuation.resume(response)
                }
            }
        })
    }
}

// 在 Default 调度器上恢复并抛出异常
suspend inline fun suspendAndThrow(e: Exception): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { continuation ->
        Dispatchers.Default.dispatch(continuation.context, Runnable {
            continuation.intercepted().resumeWithException(e)
        })
        // This suspends the caller, and the exception surfaces only when the queued runnable
        // resumes it.
        COROUTINE_SUSPENDED
    }
}
