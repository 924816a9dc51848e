/*
 * Adds gesture detection to a view's touch delegate. Each event that reaches the delegate goes
 * first to a gesture detector, then to standard TouchDelegate handling.
 */
package app.apm.touch

import android.graphics.Rect
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View

import androidx.core.view.GestureDetectorCompat

class ExpandedTouchDelegate(targetView: View, onGestureListener: GestureListener) :
    TouchDelegate(Rect(targetView.left, targetView.top, targetView.right, targetView.bottom), targetView) {

    val gestureDetector = GestureDetectorCompat(targetView.context, onGestureListener)
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Let the gesture detector see every event before the default delegate handling
        gestureDetector.onTouchEvent(event)
        // The result comes from TouchDelegate alone, so gesture detection never decides whether
        // the event is consumed.
        return super.onTouchEvent(event)
    }
}
