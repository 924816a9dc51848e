/*
 * Wraps a function as a lifecycle Observer and forwards each value to it. Equality and hash code
 * follow the wrapped function, so two adapters around the same function count as one observer.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserverAdapter(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun equals(other: Any?): Boolean {
      return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override fun onChanged(t: Any?) {
      function(t)
    }
}
