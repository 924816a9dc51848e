/*
 * Runnable whose action is chosen by kind. Kind 0 casts target to NetworkManager and dismisses its
 * float view. Any other kind casts target to SearchViewAnimationHelper and starts its
 * expand/collapse animator set. A target of the wrong type for its kind throws ClassCastException.
 */
package com.lanlatix.weparty.network

import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.frame.commonui.widget.floatview.FloatViewManager
import com.google.android.material.search.SearchViewAnimationHelper
import com.google.android.material.search.`SearchViewAnimationHelper$1`

class FloatViewRemoveTask(private val target: Any, private val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val manager = target as NetworkManager
                val floatView = manager.floatView
                if (floatView != null) {
                    FloatViewManager.dismissFloatView(
                        WindowManagerProxy.modeWindowManager,
                        manager.floatView!!
                    )
                    // Clearing the field lets NetworkFloatTask build a fresh view later, since it
                    // creates one only when this field is null.
                    manager.floatView = null
                }
            }
            else -> (target as SearchViewAnimationHelper).getExpandCollapseAnimatorSet(true).run {
                addListener(`SearchViewAnimationHelper$1`(target))
                start()
            }
        }
    }
}
