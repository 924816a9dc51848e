/*
 * Runs a suspend block in the caller's frame as the body of a ScopeCoroutine and turns the outcome
 * into a suspend-function return: the value, a thrown cause, or COROUTINE_SUSPENDED.
 */
package coroutine.support

import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState

object UndispatchedRunner {
    // Runs the block in the caller's frame; stays suspended while the scope still waits for its children.
    fun <R, T> startUndispatchedOrReturn(scope: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
        val result = try {
            block.startCoroutineUninterceptedOrReturn(receiver, scope)
        } catch (e: Throwable) {
            // A synchronous throw is wrapped so it completes the scope like any other result.
            CompletedExceptionally(e)
        }
        if (result === CoroutineSingletons.COROUTINE_SUSPENDED) return CoroutineSingletons.COROUTINE_SUSPENDED
        val state = scope.makeCompletingOnce(result)
        if (state === COMPLETING_WAITING_CHILDREN) return CoroutineSingletons.COROUTINE_SUSPENDED
        if (state is CompletedExceptionally) throw state.cause
        // Unwraps the stored completion state into the plain value.
        return state.unboxState()
    }
}
