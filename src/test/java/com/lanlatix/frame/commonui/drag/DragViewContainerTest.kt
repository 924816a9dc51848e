package com.lanlatix.frame.commonui.drag

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The room page's root layer moves a draggable child with the finger, inside its own bounds, while
 * a tap still clicks the child and other children are not moved.
 */
@RunWith(RobolectricTestRunner::class)
class DragViewContainerTest {

    private class Panel(activity: Activity) : View(activity), DragViewContainer.Draggable {
        var dragEnds = 0
        override fun onDragEnd() { dragEnds++ }
    }

    private fun touch(container: ViewGroup, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val ev = MotionEvent.obtain(now, now, action, x, y, 0)
        container.dispatchTouchEvent(ev)
        ev.recycle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun aDraggablePanelFollowsTheFingerWithinTheContainer() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = DragViewContainer(activity)
        var clicks = 0
        val panel = Panel(activity).apply { isClickable = true; setOnClickListener { clicks++ } }
        val plain = View(activity).apply { isClickable = true }
        container.addView(panel, ConstraintLayout.LayoutParams(100, 50).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = 50
            marginStart = 20
        })
        container.addView(plain, ConstraintLayout.LayoutParams(100, 50).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = 300
        })
        activity.setContentView(container)
        idle()
        assertEquals(50, panel.top)
        assertEquals(20, panel.left)

        // A tap clicks the panel and leaves it where it is.
        touch(container, MotionEvent.ACTION_DOWN, 40f, 70f)
        touch(container, MotionEvent.ACTION_UP, 40f, 70f)
        idle()
        assertEquals(1, clicks)
        assertEquals(0f, panel.translationX)

        // A drag moves it by the finger's way, and does not click it.
        touch(container, MotionEvent.ACTION_DOWN, 40f, 70f)
        touch(container, MotionEvent.ACTION_MOVE, 70f, 110f)
        touch(container, MotionEvent.ACTION_MOVE, 100f, 150f)
        touch(container, MotionEvent.ACTION_UP, 100f, 150f)
        idle()
        assertEquals(60f, panel.translationX)
        assertEquals(80f, panel.translationY)
        assertEquals(1, clicks)
        assertEquals(1, panel.dragEnds)

        // Dragged far past the edge, it stops at the container's bottom-right corner.
        touch(container, MotionEvent.ACTION_DOWN, 100f, 150f)
        touch(container, MotionEvent.ACTION_MOVE, 5000f, 9000f)
        touch(container, MotionEvent.ACTION_UP, 5000f, 9000f)
        idle()
        assertEquals(container.width.toFloat(), panel.left + panel.translationX + panel.width)
        assertEquals(container.height.toFloat(), panel.top + panel.translationY + panel.height)

        // A child that is not draggable is not moved.
        touch(container, MotionEvent.ACTION_DOWN, 30f, 320f)
        touch(container, MotionEvent.ACTION_MOVE, 200f, 400f)
        touch(container, MotionEvent.ACTION_UP, 200f, 400f)
        idle()
        assertEquals(0f, plain.translationX)
        assertEquals(0f, plain.translationY)
        assertTrue(panel.dragEnds == 2)
    }
}
