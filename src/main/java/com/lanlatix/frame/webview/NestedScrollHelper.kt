/*
 * Holds the shared state for nested scrolling of a BaseAbsWebView: the nested-scrolling child
 * helper, the fling scroller, touch tracking values and reusable arrays. The view's computeScroll
 * and overScrollBy and its touch listener all read and write these fields. handleOverScroll clamps
 * a requested scroll position and applies it through the view.
 */
package com.lanlatix.frame.webview

import android.view.VelocityTracker
import android.view.View
import android.widget.OverScroller
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat

/**
 * setupScrollHelper passes the same view as both host and webView.
 */
class NestedScrollHelper(val host: BaseAbsWebView, val webView: BaseAbsWebView) {
    val targetView: BaseAbsWebView get() = host
    var minFlingVelocity = 0f
    var maxFlingVelocity = 0f

    // 核心组件
    val nestedHelper = NestedScrollingChildHelper(host)
    val scroller = OverScroller(host.context)
    var velocityTracker: VelocityTracker? = null

    // 触摸状态
    var lastY = 0f
    var lastX = 0f
    var activePointerId = -1
    var touchSlop = 0

    // 惯性滚动追踪
    var lastScrollY = 0
    val windowOffset = IntArray(2)
    /**
     * Index 1 holds the vertical distance that a parent consumed.
     */
    val scrollConsumed = IntArray(2)
    var overScrollDisabled = false

    /**
     * Clamps scrollX+deltaX and scrollY+deltaY to the scroll range widened by overscroll margins,
     * which are nonzero only when the overscroll mode allows it. Example: a range of 1000 with
     * margin 0, scrollY 990 and deltaY 30 gives 1020, which is clamped to 1000 with clampedY true.
     */
    fun handleOverScroll(
        deltaX: Int, deltaY: Int,
        scrollX: Int, scrollY: Int,
        scrollRangeX: Int, scrollRangeY: Int,
        maxOverScrollX: Int, maxOverScrollY: Int
    ): Boolean {
        val overScrollMode: Int = host.overScrollMode
        val hasContentScrollableX =
            webView.computeHorizontalScrollRange > webView.computeHorizontalScrollExtent
        val hasContentScrollableY =
            webView.computeVerticalScrollRange > webView.computeVerticalScrollExtent
        val canOverScrollX =
            overScrollMode == View.OVER_SCROLL_ALWAYS || overScrollMode == View.OVER_SCROLL_IF_CONTENT_SCROLLS && hasContentScrollableX
        val canOverScrollY =
            overScrollMode == View.OVER_SCROLL_ALWAYS || overScrollMode == View.OVER_SCROLL_IF_CONTENT_SCROLLS && hasContentScrollableY
        var newX = deltaX + scrollX
        var newY = deltaY + scrollY
        val left = if (canOverScrollX) maxOverScrollX else 0
        val right = if (canOverScrollX) maxOverScrollX else 0
        val top = if (canOverScrollY) maxOverScrollY else 0
        val bottom = if (canOverScrollY) maxOverScrollY else 0
        var clampedX = false
        var clampedY = false
        if (newX > scrollRangeX + right) {
            newX = scrollRangeX + right
            clampedX = true
        } else if (newX < -left) {
            newX = -left
            clampedX = true
        }
        if (newY > scrollRangeY + bottom) {
            newY = scrollRangeY + bottom
            clampedY = true
        } else if (newY < -top) {
            newY = -top
            clampedY = true
        }
        // Without a non-touch nested parent, a vertical clamp springs the scroller back to within
        // 0..the vertical scroll range.
        if (clampedY && !nestedHelper.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
            scroller.springBack(newX, newY, 0, 0, 0, webView.computeVerticalScrollRange)
        }
        // The clamped position is applied through onOverScrolled, and the result reports whether
        // either axis was clamped.
        webView.callOnOverScrolled(newX, newY, clampedX, clampedY)
        return clampedX || clampedY
    }
}
