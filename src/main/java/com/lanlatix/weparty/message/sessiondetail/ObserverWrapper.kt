/*
 * Adapts a plain function into a lifecycle Observer, forwarding each changed value to it.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        this.function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Equality goes by the wrapped function, so another wrapper around the same lambda matches
        // this one, consistent with hashCode.
        return if (other is Observer<*> && other is FunctionAdapter) function == other.getFunctionDelegate() else false
    }

    override fun getFunctionDelegate(): Function<*> {
        return this.function
    }

    override fun hashCode(): Int {
        return this.function.hashCode()
    }
}
