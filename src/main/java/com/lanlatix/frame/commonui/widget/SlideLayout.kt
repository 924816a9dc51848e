/*
 * Lets the user drag the first child downward and release it to either spring back or slide out,
 * reporting a slide-out through SlideOutListener. Touch events go to a BubbleImageLoader driven by
 * the nested SlideDragCallback, which records the child's position on capture and picks the settle
 * target on release. computeScroll keeps invalidating while the helper reports it is still
 * settling. Whether a gesture is intercepted depends on enableSlide, the touch height and an
 * optional ScrollInterceptor that can keep touches with a scrolling child.
 */
package com.lanlatix.frame.commonui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import draghelper.BubbleImageLoader
import kotlin.math.max

class SlideLayout : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * When false, both intercept and touch handling fall back to FrameLayout.
     */
    var enableSlide = true

    private var nestedScrollHandler: ScrollInterceptor? = null

    fun setNestedScrollHandler(handler: ScrollInterceptor?) {
        nestedScrollHandler = handler
    }

    private val dragCallback by lazy { SlideDragCallback(this) }

    private val dragHelper by lazy {
        BubbleImageLoader(this.context, this, dragCallback).apply {
            this.trackingEdges = 4
        }
    }

    var callback: SlideOutListener? = null

    /**
     * Runs on each redraw after invalidate; invalidating again while continueSettling returns true
     * keeps the settle animation going until it returns false.
     */
    override fun computeScroll() {
        super.computeScroll()
        if (dragHelper.continueSettling()) {
            invalidate()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return if (!enableSlide) {
            super.onInterceptTouchEvent(ev)
        } else {
            // Touches near the top always go to the drag helper
            if (ev.y < 150) {
                dragHelper.shouldInterceptTouchEvent(ev)
            } else {
                // Lower down, the helper may take the gesture only when a ScrollInterceptor is set
                // and does not defer; with none set, the gesture stays with the children.
                val handler = nestedScrollHandler
                if (handler != null) {
                    if (handler.shouldDeferToChild()) {
                        super.onInterceptTouchEvent(ev)
                    } else {
                        dragHelper.shouldInterceptTouchEvent(ev)
                    }
                } else {
                    super.onInterceptTouchEvent(ev)
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!enableSlide) {
            return super.onTouchEvent(event)
        }
        // Returning true keeps the rest of the gesture coming here, so all of it is fed to the
        // helper.
        dragHelper.processTouchEvent(event)
        return true
    }

    class SlideDragCallback(private val layout: SlideLayout) : BubbleImageLoader.Callback() {

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Distance dragged down since capture. Example: with captured top 0 and bottom 800, a
            // release at top 6 settles back to 0, while a release at top 40 settles with the top
            // at 800 and fires onSlideOut. Velocity is not used.
            val top = releasedChild.top - capturedTop
            if (top < 10) {
                layout.dragHelper.settleCapturedViewAt(capturedLeft, capturedTop)
                layout.invalidate()
            } else {
                layout.dragHelper.settleCapturedViewAt(capturedLeft, capturedBottom)
                layout.invalidate()
                layout.callback?.onSlideOut()
            }
        }

        override fun tryCaptureView(pointerId: Int, child: View): Boolean {
            // Only the first child can be dragged.
            return child == layout.getChildAt(0)
        }

        private var capturedTop = 0

        private var capturedLeft = 0

        private var capturedBottom = 0

        override fun onViewCaptured(pointerId: Int, capturedChild: View) {
            capturedTop = capturedChild.top
            capturedLeft = capturedChild.left
            capturedBottom = capturedChild.bottom
            capturedChild.height
        }

        override fun clampTopPosition(top: Int, child: View): Int {
            // Keeps the top at or below the parent's top edge, so the child cannot be dragged
            // above 0.
            return max(0, top)
        }

        override fun getViewVerticalDragRange(child: View): Int {
            return child.height
        }
    }

    interface SlideOutListener {
        fun onSlideOut()
    }

    interface ScrollInterceptor {
        // True when the touch should stay with a nested scrolling child
        fun shouldDeferToChild(): Boolean
    }
}
