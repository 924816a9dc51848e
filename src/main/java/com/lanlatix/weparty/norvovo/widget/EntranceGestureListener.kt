/*
 * Handles touches on the collapsed panel: a single tap flips the entrance view's collapsed state
 * through setCollapse, and a long press hands the event to onCollapseLongPress. onDown returns
 * true while fling and scroll return false, and show-press is ignored.
 */
package com.lanlatix.weparty.norvovo.widget

import android.view.MotionEvent
import app.apm.touch.GestureListener

internal class EntranceGestureListener(
    private val entranceView: RoomNorvoVoEntranceView
) : GestureListener {
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ): Boolean = false

    override fun onLongPress(e: MotionEvent) {
        entranceView.onCollapseLongPress?.invoke(e)
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent?,
        distanceX: Float,
        distanceY: Float
    ): Boolean = false

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        entranceView.setCollapse(!entranceView.collapsed)
        return true
    }
}
