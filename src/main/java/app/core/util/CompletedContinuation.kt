package app.core.util

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * A continuation that is already complete; reading its context or resuming it fails.
 */
internal object CompletedContinuation : Continuation<Any?> {
    /**
     * Reading the context throws IllegalStateException rather than returning a value.
     */
    override val context: CoroutineContext
        get() = throw IllegalStateException("This continuation is already complete")

    /**
     * Both a success and a failure result throw IllegalStateException.
     */
    override fun resumeWith(result: Result<Any?>) {
        error("This continuation is already complete")
    }


    override fun toString(): String = "This continuation is already complete"
}
