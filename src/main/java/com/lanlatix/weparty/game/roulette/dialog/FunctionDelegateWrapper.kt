/*
 * Each change is passed straight to function. equals accepts any Observer that is also a
 * FunctionAdapter and compares its functionDelegate with function, and hashCode reuses function's
 * hash so equal wrappers hash alike.
 */
package com.lanlatix.weparty.game.roulette.dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function and compares equal by that function.
class FunctionDelegateWrapper(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(t: Any?) {
        function(t)
    }

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) return this.function == other.functionDelegate
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }

    override val functionDelegate: Function<*>
        get() = function

}
