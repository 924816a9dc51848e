/*
 * Wraps a one-argument function as a LiveData observer and passes each value from onChanged
 * straight to it.
 */
package com.lanlatix.weparty.profile.me

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to an Observer; equality follows the wrapped function.
class FunctionObserver <T> (val function: Function1<T, Unit>): Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Two observers match when both are FunctionAdapter observers whose wrapped functions are
        // equal. hashCode uses the same function, so matching observers hash alike.
        return other is Observer<*> && other is FunctionAdapter && this.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
