/*
 * Checks a condition before each draw of the view and, once it returns true, removes itself as
 * both pre-draw and attach-state listener; the view detaching from its window removes it the same
 * way.
 */
package com.lanlatix.weparty.room.member.listener

import android.view.View
import android.view.ViewTreeObserver

/**
 * 每次绘制前检查条件，条件满足后自行移除的监听
 */
internal class ConditionPreDrawListener(
    val view: View,
    val condition: () -> Boolean
) : ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    /**
     * Refreshed on every attach, as a view can get a new ViewTreeObserver; if the stored one is no
     * longer alive, removal falls back to the view's current observer.
     */
    var viewTreeObserver = view.viewTreeObserver
    override fun onPreDraw(): Boolean {
        if (condition()) {
            val liveObserver = viewTreeObserver
            if (liveObserver.isAlive) {
                liveObserver.removeOnPreDrawListener(this)
            } else {
                view.viewTreeObserver.removeOnPreDrawListener(this)
            }
            view.removeOnAttachStateChangeListener(this)
        }
        // Always true, so no draw is ever cancelled, whether or not the condition holds.
        return true
    }

    override fun onViewAttachedToWindow(v: View) {
        viewTreeObserver = v.viewTreeObserver
    }

    override fun onViewDetachedFromWindow(v: View) {
        val liveObserver = viewTreeObserver
        if (liveObserver.isAlive) {
            liveObserver.removeOnPreDrawListener(this)
        } else {
            view.viewTreeObserver.removeOnPreDrawListener(this)
        }
        view.removeOnAttachStateChangeListener(this)
    }
}
