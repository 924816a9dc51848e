/*
 * Shows the floating room view on the UI thread. An existing view is made visible and its rotation
 * restarted. Otherwise a new one is built by the factory, added to the window manager, wired for
 * clicks and closing, then shown the same way.
 */
package com.lanlatix.weparty.room.minimize.manager

import android.view.View
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.weparty.room.minimize.view.MinimizedRoomFloatView
import event.MinimizeRoomEvent

/**
 * 显示最小化的房间悬浮窗
 */
internal class ShowMinimizedViewRunnable(private val manager: MinimizeRoomManager) : Runnable {
    override fun run() {
        val view = manager.minimizedView
        if (view != null) {
            view.visibility = View.VISIBLE
            view.rotateAnimator?.cancel()
            view.rotateAnimator?.start()
        } else {
            manager.minimizedView =
                manager.floatViewFactory.createFloatView(MinimizeRoomEvent()) as? MinimizedRoomFloatView
            manager.minimizedView?.let {
                WindowManagerProxy.getModeWindowManager().addView(it)
            }
            manager.minimizedView?.setOnClickListener(MinimizedRoomClickListener())

            //退出房间
            manager.minimizedView?.onCloseClick = {
                manager.handleExitRoom(LeaveRoomReason.INITIATIVE)
            }

            manager.minimizedView?.let {
                it.visibility = View.VISIBLE
                it.rotateAnimator?.cancel()
                it.rotateAnimator?.start()
            }
        }
    }
}
