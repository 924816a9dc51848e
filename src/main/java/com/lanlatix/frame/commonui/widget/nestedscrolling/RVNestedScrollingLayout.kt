/*
 * Acts as a nested-scrolling parent that moves recyclerView, an outer list, ahead of other nested
 * children until divideView reaches the top. After those children reach their own top, it hands
 * recyclerView the downward drag they leave over. Drags started by recyclerView itself are not
 * redistributed. scrollListener hears each post-scroll step's consumed distance and every stop,
 * and the helper tracks accepted axes.
 */
package com.lanlatix.frame.commonui.widget.nestedscrolling

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView

class RVNestedScrollingLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), NestedScrollingParent3 {

    private val nestedScrollHelper = NestedScrollingParentHelper(this)
    var recyclerView: RecyclerView? = null
    /**
     * Its top within its parent is the distance left before the divider reaches the top; while it
     * is null, pre-scroll handling is skipped.
     */
    var divideView: View? = null
    var scrollListener: ScrollListener? = null

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return false
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        if (divideView == null) return
        if (target == recyclerView) return
        if (dy <= 0) return
        val divideViewTop = divideView!!.top // 分割线距离父布局顶部的距离
        if (divideViewTop <= 0) return // 分割线不可见，不再允许内部滑动
        // With divider top 30 and dy 50, the outer list moves 30 and the inner child gets the
        // other 20; with top 80, all 50 go to the outer list.
        if (divideViewTop < dy) {
            // 如果分割线距离父布局顶部的距离小于dy，表示分割线会有一部分被滑出屏幕，内部View需要滑动滑出的距离
            consumed[1] = divideViewTop
            recyclerView?.scrollBy(0, divideViewTop)
        } else {
            consumed[1] = dy
            recyclerView?.scrollBy(0, dy)
        }
    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {

    }

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {
        // Called for every target, including recyclerView, before any filtering.
        scrollListener?.onScroll(dyConsumed)
        if (target == recyclerView) return
        if (dyUnconsumed >= 0) return
        //当用户快速下滑时，内部列表先滚动到顶部，然后才有可能出现滚动
        if (recyclerView == null || recyclerView?.canScrollVertically(dyUnconsumed) == true) {
            consumed[1] = dyUnconsumed
            recyclerView?.scrollBy(0, dyUnconsumed)
        }
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nestedScrollHelper.onNestedScrollAccepted(child, target, axes, type)
        } else {
            nestedScrollHelper.onNestedScrollAccepted(child, target, axes, type)
        }
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // 返回 true 表示开启嵌套滑动，父容器可以向子 View 分发事件
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            nestedScrollHelper.onStopNestedScroll(target, type)
        } else {
            nestedScrollHelper.onStopNestedScroll(target, type)
        }
        // Fires on every stop, touch and non-touch alike.
        scrollListener?.onScrollStop()
    }

    interface ScrollListener {
        fun onScroll(dy: Int)
        fun onScrollStop()
    }

    /**
     * A fun interface, so a lambda can supply the divider view.
     */
    fun interface DivideViewListener {
        fun setDivideView(view: View)
    }
}
