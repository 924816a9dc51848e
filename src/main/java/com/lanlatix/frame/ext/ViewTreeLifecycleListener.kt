/*
 * Ties a listener on a view group's ViewTreeObserver to the view's attach state. register adds the
 * listener and starts watching attach events. Detaching the view calls release, which removes the
 * listener through the stored remove action.
 */
package com.lanlatix.frame.ext

import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

class ViewTreeLifecycleListener(private val view: ViewGroup) : View.OnAttachStateChangeListener {

    private var observer: ViewTreeObserver? = null

    private var removeAction: ((ViewTreeObserver) -> Unit)? = null

    fun register(addViewTreeListener: (ViewTreeObserver) -> Unit, removeViewTreeListener: (ViewTreeObserver) -> Unit) {
        removeAction = removeViewTreeListener
        observer = view.viewTreeObserver
        if (observer?.isAlive == true) {
            addViewTreeListener(observer!!)
        } else {
            addViewTreeListener(view.viewTreeObserver)
        }
        view.addOnAttachStateChangeListener(this)
    }

    fun release() {
        removeAction?.let {
            // Calls on a dead ViewTreeObserver throw IllegalStateException, so a dead cached
            // observer is swapped for the view's current one.
            val observer = if (this.observer?.isAlive == true) {
                this.observer ?: view.viewTreeObserver
            } else {
                view.viewTreeObserver
            }
            it(observer)
        }
        view.removeOnAttachStateChangeListener(this)
    }

    override fun onViewAttachedToWindow(v: View) {
        // The view's observer can change when it attaches, so the cache is refreshed.
        observer = view.viewTreeObserver
    }

    override fun onViewDetachedFromWindow(v: View) {
        release()
    }
}
