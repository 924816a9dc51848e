package draghelper

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.customview.widget.ViewDragHelper

/**
 * Drag helper for a parent's children, on top of androidx ViewDragHelper: the callback decides
 * which child may be captured and how far it moves vertically; horizontal movement stays locked.
 */
class BubbleImageLoader(context: Context, parent: ViewGroup, private val callback: Callback) {

    private val helper: ViewDragHelper = ViewDragHelper.create(parent, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean =
            callback.tryCaptureView(pointerId, child)

        override fun onViewCaptured(capturedChild: View, activePointerId: Int) =
            callback.onViewCaptured(activePointerId, capturedChild)

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) =
            callback.onViewReleased(releasedChild, xvel, yvel)

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
            callback.clampTopPosition(top, child)

        override fun getViewVerticalDragRange(child: View): Int =
            callback.getViewVerticalDragRange(child)
    })

    /**
     * Edges (ViewDragHelper.EDGE_* flags) whose drags are tracked.
     */
    var trackingEdges: Int = 0
        set(value) {
            field = value
            helper.setEdgeTrackingEnabled(value)
        }

    fun shouldInterceptTouchEvent(ev: MotionEvent): Boolean = helper.shouldInterceptTouchEvent(ev)

    fun processTouchEvent(ev: MotionEvent) = helper.processTouchEvent(ev)

    fun settleCapturedViewAt(finalLeft: Int, finalTop: Int): Boolean = helper.settleCapturedViewAt(finalLeft, finalTop)

    /**
     * Moves the settling view one frame on; true while it still has to be called again.
     */
    fun continueSettling(): Boolean = helper.continueSettling(true)

    abstract class Callback {
        abstract fun tryCaptureView(pointerId: Int, child: View): Boolean

        open fun onViewCaptured(pointerId: Int, capturedChild: View) {}

        open fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {}

        open fun clampTopPosition(top: Int, child: View): Int = 0

        open fun getViewVerticalDragRange(child: View): Int = 0
    }
}
