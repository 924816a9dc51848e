/*
 * Starts or resumes a coroutine through its context's interceptor with cancellable resumption; if
 * that first resume throws, the exception is passed to a completion continuation and then rethrown
 * to the caller.
 */
package coroutine.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.internal.resumeCancellableWith

object CoroutineStarter {

    /**
     * Starts coroutine with cancellability support.
     */
    public fun <R, T> (suspend (R) -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>) {
        try {
            // Builds the coroutine bound to receiver and completion, wraps it with the
            // interceptor, and begins it by resuming with Unit.
            createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), null)
        } catch (e: Throwable) {
            completion.resumeWithException(e)
            throw e
        }
    }

    /**
     * Resumes an already created coroutine; a failure is reported to [fatalCompletion].
     */
    public fun Continuation<Unit>.resumeCancellableWithUnit(fatalCompletion: Continuation<*>) {
        try {
            this.intercepted().resumeCancellableWith(Result.success(Unit), null)
        } catch (e: Throwable) {
            fatalCompletion.resumeWith(Result.failure(e))
            throw e
        }
    }
}
