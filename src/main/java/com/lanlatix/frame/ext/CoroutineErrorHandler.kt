/*
 * Registers a lambda under the CoroutineExceptionHandler key, so coroutines whose context holds it
 * send uncaught exceptions to that lambda with their context.
 */
package com.lanlatix.frame.ext

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CoroutineErrorHandler(private val handler: (CoroutineContext, Throwable) -> Unit) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) = handler(context, exception)
}
