/*
 * Routes a drag either to the children or to this layout by its direction. The down point is
 * saved, and each later move past the system touch slop is judged horizontal or vertical. The
 * parent is kept from intercepting from the first down until a vertical drag hands control back.
 */
package com.lanlatix.weparty.level.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

class CustomFrameLayout : FrameLayout {
    var downX = 0f
    var downY = 0f
    val touchSlop: Int

    /**
     * xml中创建的时候调用，参数有Context和attrs属性
     *
     * @param context 上下文
     * @param attrs class属性
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * 指定了默认style的时候调用，参数有Context和attrs属性,和默认样式
     *
     * @param context  上下文
     * @param attrs    class属性
     * @param defStyle 默认class样式
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.getScaledTouchSlop()
    }

    public override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = abs(e.x - downX)
                val dy = abs(e.y - downY)
                // For example, with a slop of 8, a move of dx 20 and dy 5 leaves the gesture with
                // the children. A move of dx 3 and dy 12 makes this layout intercept and lets the
                // parent intercept too. A move of dx 3 and dy 4 falls through to the default
                // handling.
                if (dx > touchSlop && dx > dy) {
                    parent?.requestDisallowInterceptTouchEvent(true)
                    return false
                } else if (dy > touchSlop) {
                    parent?.requestDisallowInterceptTouchEvent(false)
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
