/*
 * Posted to the UI thread by hideMinimizedRoomView: hides and detaches the floating room view,
 * stops its rotation and nulls the reference, so the next show builds a new view.
 */
package com.lanlatix.weparty.room.minimize.manager

import android.view.View
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy

/**
 * 隐藏最小化的房间悬浮窗
 */
internal class HideMinimizedViewRunnable(private val manager: MinimizeRoomManager) : Runnable {
    override fun run() {
        val view = manager.minimizedView
        if (view != null) {
            view.visibility = View.GONE
            view.rotateAnimator?.cancel()
            WindowManagerProxy.getModeWindowManager().removeView(view, "")
        }
        manager.minimizedView = null
    }
}
