/*
 * Wraps another DialogClickListener and calls hexUtils' onBeforeIntercept and onAfterIntercept
 * around each delegated interceptCall. Both hooks are skipped when hexUtils is null.
 */
package app.interceptor

import android.app.Activity

class InterceptingHandler(val delegate: DialogClickListener): DialogClickListener {

	override fun interceptCall(view: Any, v: Activity) {
		val cls = ViewBindings2.instance.hexUtils

		cls?.onBeforeIntercept(view, v)

		delegate.interceptCall(view, v)

		cls?.onAfterIntercept(view, v)
	}
}
