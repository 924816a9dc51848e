/*
 * Adapts a plain Kotlin function into a lifecycle Observer that forwards each value to it.
 * Equality and hashing follow the wrapped function, so two wrappers around one function are
 * interchangeable.
 */
package com.lanlatix.weparty.room.attr.setting

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        function(value)
    }

    /**
     * Matches any Observer that is also a FunctionAdapter whose delegate equals this function, so
     * it is not limited to ObserverWrapper instances.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
