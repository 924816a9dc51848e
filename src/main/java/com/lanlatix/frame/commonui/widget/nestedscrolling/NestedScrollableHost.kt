/*
 * Keeps a scrollable child from losing drags to an enclosing ViewPager2 that pages along the same
 * axis. On touch-down it claims the gesture for the nearest ViewPager2 ancestor's subtree. Once
 * movement passes the touch slop, it either keeps the claim or releases it to ancestors. It never
 * intercepts itself and only sets ancestors' disallow-intercept flags.
 */
package com.lanlatix.frame.commonui.widget.nestedscrolling

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touchDownX: Float = 0f
    private var touchDownY: Float = 0f

    /**
     * With no children this is null, every scroll check is false and the host stays passive.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Returns null once the chain reaches a non-View parent without finding a ViewPager2.
     */
    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        getParentViewPager()?.let { vp ->
            val orientation = vp.orientation
            // Only take part when the child itself can scroll along the pager's orientation
            if (!canScrollInDirection(-1f, orientation) && !canScrollInDirection(1f, orientation)) return@let
            when {
                e.action == MotionEvent.ACTION_DOWN -> {
                    touchDownX = e.x
                    touchDownY = e.y
                    // Claiming at once stops the pager from stealing the drag before its direction
                    // is known.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                e.action == MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - touchDownX
                    val dy = e.y - touchDownY
                    val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                    // Halving movement along the pager axis favours the cross axis. With a
                    // horizontal pager, dx 40 and dy 25 give 20 against 25, so the drag counts as
                    // vertical and is released to ancestors.
                    val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                    val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f
                    if (scaledDx > touchSlop || scaledDy > touchSlop) {
                        if (isVpHorizontal == (scaledDy > scaledDx)) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            if (canScrollInDirection(if (isVpHorizontal) dx else dy, orientation)) {
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    fun canScrollInDirection(delta: Float, orientation: Int): Boolean {
        // A positive delta (finger moving right or down) scrolls content toward its start, so the
        // sign flips: delta 30 asks about direction -1.
        val direction = -delta.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }
}
