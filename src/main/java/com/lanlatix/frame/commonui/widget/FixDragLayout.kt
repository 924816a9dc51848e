/*
 * FrameLayout that reads an orientation attribute and tracks each gesture from its down point.
 * Once a move along that axis passes half the system touch slop and outweighs the other axis, it
 * asks its ancestors not to intercept, so this subtree keeps the drag. The intercepted flag
 * latches for the rest of the gesture and resets on up or cancel.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.lanlatix.frame.commonui.R
import kotlin.math.abs

class FixDragLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?,
    defStyle: Int = 0,
) : FrameLayout(context, attr, defStyle) {

    private var orientation = LinearLayout.VERTICAL
    private var intercepted = false

    /**
     * Halving the slop lets this view claim the drag before a scrolling parent usually would.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop / 2

    private var downX = 0f
    private var downY = 0f

    init {
        val ta = context.obtainStyledAttributes(
            attr,
            R.styleable.FixDragLayout
        )
        orientation = ta.getInt(
            R.styleable.FixDragLayout_android_orientation,
            LinearLayout.VERTICAL
        )
        ta.recycle()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                intercepted = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Until it latches, the flag is re-evaluated on every move. The request below is
                // sent each time with the current value, so before the threshold the parent may
                // still take the gesture.
                if (!intercepted) {
                    val offsetX = abs(ev.x - downX)
                    val offsetY = abs(ev.y - downY)
                    val slop = touchSlop
                    // Orientation values other than these two leave the flag false.
                    when(orientation) {
                        LinearLayout.HORIZONTAL -> {
                            // With slop 8, a move of 12 in x and 5 in y claims a horizontal drag.
                            intercepted = offsetX > slop && offsetX > offsetY
                        }
                        LinearLayout.VERTICAL -> {
                            intercepted = offsetY > slop && offsetY > offsetX
                        }
                    }
                }
                parent?.requestDisallowInterceptTouchEvent(intercepted)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                intercepted = false
                parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // The flag only drives the parent request. Whether this view intercepts is left to
        // FrameLayout's default.
        return super.onInterceptTouchEvent(ev)
    }
}
