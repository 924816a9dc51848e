/*
 * Wraps a lambda as a LiveData Observer that passes each value to it.
 */
package com.lanlatix.weparty.message.familysetting

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class AnnouncementEditObserver(private val function: (Any?) -> Unit?) : Observer<Any?>, FunctionAdapter {

	/**
	 * Equality and hash follow the wrapped function, so a second adapter around the same lambda
	 * matches the first when an observer is removed.
	 */
	override fun equals(other: Any?): Boolean {
		return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
	}

	override fun getFunctionDelegate(): Function<*> = function

	override fun hashCode(): Int {
		return function.hashCode()
	}

	override fun onChanged(value: Any?) {
		function.invoke(value)
	}
}
