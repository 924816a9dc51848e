package com.lanlatix.frame.coroutine

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

/**
 * Suspends until [block] resumes the given continuation, failing once [timeMillis] has passed.
 */
suspend inline fun <T> suspendCoroutineWithTimeout(
  timeMillis: Long,
  crossinline block: (Continuation<T>) -> Unit
): T {
  // Holds the result because it is assigned inside the timeout lambda.
  val finalValue = Ref.ObjectRef<T>()
  // Throws TimeoutCancellationException and cancels the continuation if block has not resumed it
  // in time.
  withTimeout(timeMillis) {
    finalValue.element = suspendCancellableCoroutine { continuation ->
      block(continuation)
    }
  }
  return finalValue.element
}
