package com.lanlatix.frame.commonui.menu

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.lanlatix.frame.commonui.R
import kotlin.math.abs

/**
 * A row whose first child is the content and whose other children are menu buttons laid out
 * beside it (on the right when [isLeftSwipe], else on the left). Dragging the row sideways reveals
 * the menu; on release it opens when dragged past a third of the menu width (or flung), else it
 * closes. Only one row is open at a time: the open one is [viewCache], and touching another row
 * closes it first. [isIos] blocks the content's clicks while a menu is open.
 */
class SwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    var isSwipeEnable = true
    var isLeftSwipe = true
    var isIos = true

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val maxVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private var menuWidth = 0
    private var lastX = 0f
    private var downX = 0f
    private var dragging = false
    private var velocityTracker: VelocityTracker? = null
    private var animator: ValueAnimator? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout, defStyleAttr, 0)
        isIos = a.getBoolean(R.styleable.SwipeMenuLayout_ios, true)
        isLeftSwipe = a.getBoolean(R.styleable.SwipeMenuLayout_leftSwipe, true)
        isSwipeEnable = a.getBoolean(R.styleable.SwipeMenuLayout_swipeEnable, true)
        a.recycle()
        isClickable = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        var contentWidth = 0
        menuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                contentWidth = child.measuredWidth
                height = maxOf(height, child.measuredHeight)
            }
        }
        val contentHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), contentHeight)
            menuWidth += child.measuredWidth
        }
        setMeasuredDimension(resolveSize(contentWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        var right = paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            if (i == 0) {
                child.layout(left, paddingTop, left + child.measuredWidth, paddingTop + child.measuredHeight)
                left += child.measuredWidth
            } else if (isLeftSwipe) {
                child.layout(left, paddingTop, left + child.measuredWidth, paddingTop + child.measuredHeight)
                left += child.measuredWidth
            } else {
                child.layout(right - child.measuredWidth, paddingTop, right, paddingTop + child.measuredHeight)
                right -= child.measuredWidth
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!isSwipeEnable) return super.dispatchTouchEvent(ev)
        if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker?.addMovement(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                downX = ev.rawX
                lastX = ev.rawX
                // Another row's open menu closes when this row is touched.
                val open = viewCache
                if (open != null && open != this) {
                    open.smoothClose()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = lastX - ev.rawX
                if (abs(ev.rawX - downX) > touchSlop) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) {
                    scrollBy(dx.toInt(), 0)
                    val x = scrollX
                    if (isLeftSwipe) scrollTo(x.coerceIn(0, menuWidth), 0) else scrollTo(x.coerceIn(-menuWidth, 0), 0)
                }
                lastX = ev.rawX
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    val tracker = velocityTracker
                    tracker?.computeCurrentVelocity(1000, maxVelocity.toFloat())
                    val vx = tracker?.xVelocity ?: 0f
                    val flingOpen = if (isLeftSwipe) vx < -1000 else vx > 1000
                    val flingClose = if (isLeftSwipe) vx > 1000 else vx < -1000
                    if (flingOpen || (!flingClose && abs(scrollX) > menuWidth / 3)) smoothExpand() else smoothClose()
                }
                velocityTracker?.recycle()
                velocityTracker = null
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isSwipeEnable && ev.actionMasked == MotionEvent.ACTION_MOVE && dragging) return true
        // While this menu is open, a tap on the content closes it instead of clicking through.
        if (isSwipeEnable && isIos && ev.actionMasked == MotionEvent.ACTION_UP && !dragging && viewCache == this &&
            (if (isLeftSwipe) ev.x < width - menuWidth else ev.x > menuWidth)
        ) {
            smoothClose()
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    /** Opens the menu with an animation, as a swipe would. */
    fun openMenu() = smoothExpand()

    private fun smoothExpand() {
        viewCache = this
        animateTo(if (isLeftSwipe) menuWidth else -menuWidth)
    }

    private fun smoothClose() {
        if (viewCache == this) viewCache = null
        animateTo(0)
    }

    private fun animateTo(x: Int) {
        stopAnimation()
        animator = ValueAnimator.ofInt(scrollX, x).apply {
            duration = 300
            addUpdateListener { scrollTo(it.animatedValue as Int, 0) }
            start()
        }
    }

    /** Stops a running open or close animation where it is. */
    fun stopAnimation() {
        animator?.cancel()
        animator = null
    }

    override fun onDetachedFromWindow() {
        if (viewCache == this) {
            stopAnimation()
            scrollTo(0, 0)
            viewCache = null
        }
        super.onDetachedFromWindow()
    }

    companion object {
        /** The row whose menu is open, if any. */
        @JvmStatic
        var viewCache: SwipeMenuLayout? = null
    }
}
