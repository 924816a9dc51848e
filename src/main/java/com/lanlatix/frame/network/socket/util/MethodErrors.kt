/*
 * Builds IllegalArgumentExceptions whose message is formatted with String.format and then suffixed
 * with a line naming the reflective method's declaring class and name.
 */
package com.lanlatix.frame.network.socket.util

import java.lang.reflect.Method

object MethodErrors {

  fun illegalArgument(
    method: Method,
    message: String,
    vararg args: Any
  ): IllegalArgumentException {
    return illegalArgument(method, null, message, *args)
  }

  private fun illegalArgument(
    method: Method,
    cause: Throwable?,
    message: String,
    vararg args: Any
  ): IllegalArgumentException {
    // If the format and arguments do not match, String.format throws here, before any exception is
    // built.
    val formattedMessage = String.format(message, *args)
    val fullMessage = "$formattedMessage${method.methodClarification}"
    return IllegalArgumentException(fullMessage, cause)
  }

  private val Method.methodClarification: String
    get() {
      return "\n    for method ${declaringClass.simpleName}.${name}"
    }
}
