/*
 * Turns each touch event on a view into scrolling state kept on a NestedScrollHelper, so that its
 * scroller, nested-scrolling helper and target view follow the finger and then fling or spring
 * back. A down stops any running fling and starts a touch-type nested scroll. Each move offers its
 * delta to the nested parent first; once the gesture passes the touch slop, the rest goes to
 * handleOverScroll and any leftover is reported back to the parent. Up and cancel end the gesture
 * and release the velocity tracker. Pointer id, last positions and the tracker live on the helper
 * between calls, so events must arrive in gesture order.
 */
package com.lanlatix.frame.webview

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import androidx.core.view.ViewCompat
import applog.Logger as LogUtils
import kotlin.math.absoluteValue

class WebViewTouchListener(val scrollView: NestedScrollHelper) : View.OnTouchListener {
    override fun onTouch(v: View, ev: MotionEvent): Boolean {
        val action = ev.actionMasked

        // The tracker is created on first use and recycled and nulled on up or cancel, so each
        // gesture starts with an empty one.
        if (scrollView.velocityTracker == null) {
            scrollView.velocityTracker = VelocityTracker.obtain()
        }
        // A copy is shifted and tracked so the event handed to the view at the end keeps its real
        // coordinates.
        val trackedEvent = MotionEvent.obtain(ev)

        // A new gesture starts with no nested offset; this runs before the tracked event is
        // shifted, so the down is not offset by the previous gesture's total.
        if (action == MotionEvent.ACTION_DOWN) {
            scrollView.lastY = 0f
        }
        // The shift is the total offset parents reported during nested dispatches, which keeps
        // velocity measured against a steady frame while the view itself is moved.
        trackedEvent.offsetLocation(0f, scrollView.lastY)
        val scroller = scrollView.scroller
        val nestedHelper = scrollView.nestedHelper
        val child = scrollView.webView
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // A down during an unfinished fling takes the gesture at once, without waiting for
                // the touch slop.
                scrollView.overScrollDisabled = !scroller.isFinished
                if (scrollView.overScrollDisabled) {
                    child.parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (!scroller.isFinished) {
                    scroller.abortAnimation()
                    nestedHelper.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
                }
                // lastX holds the last Y position of the active pointer despite its name; lastY,
                // the accumulated nested offset, was already reset above for the new gesture.
                scrollView.lastX = ev.y
                scrollView.activePointerId = ev.getPointerId(0)

                nestedHelper.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index: Int = ev.actionIndex
                scrollView.lastX = ev.getY(index)
                scrollView.activePointerId = ev.getPointerId(index)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // Evaluated left to right as (action and mask) shr shift, giving the index of the
                // pointer that is lifting.
                val upIndex = ev.action and MotionEvent.ACTION_POINTER_INDEX_MASK shr MotionEvent.ACTION_POINTER_INDEX_SHIFT
                val pointerId = ev.getPointerId(upIndex)
                if (pointerId == scrollView.activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    val newPointerIndex = when (upIndex) {
                        // Pointer 0 takes over unless pointer 0 is the one lifting, in which case
                        // pointer 1 does.
                        0 -> 1
                        else -> 0
                    }

                    scrollView.lastX = ev.getY(newPointerIndex)
                    scrollView.activePointerId = ev.getPointerId(newPointerIndex)
                    // Cleared so the jump to the new pointer's position is not read as velocity.
                    scrollView.velocityTracker?.clear()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                val activePointerIndex = ev.findPointerIndex(scrollView.activePointerId)
                // A missing pointer skips the move, but the event is still tracked and passed to
                // the view.
                if (activePointerIndex == -1) {
                    LogUtils.e("tag_web_view", "Invalid pointerId:" + scrollView.activePointerId + " in onTouchEvent", null)
                } else {
                    val y = ev.getY(activePointerIndex)
                    // Positive when the finger moves up: lastX 500 and y 480 give deltaY 20.
                    var deltaY = (scrollView.lastX - y)
                    val scrollOffset = scrollView.windowOffset
                    val scrollConsumed = scrollView.scrollConsumed
                    // Dispatch up to parent
                    if (nestedHelper.dispatchNestedPreScroll(0, deltaY.toInt(), scrollConsumed, scrollOffset, ViewCompat.TYPE_TOUCH)) {
                        deltaY -= scrollConsumed[1]
                        scrollView.lastY = scrollView.lastY + scrollOffset[1]
                    }
                    // Past the slop the parent may no longer intercept, and the slop is taken off
                    // to avoid a jump: slop 8 and deltaY 20 leave 12.
                    if (!scrollView.overScrollDisabled && deltaY.absoluteValue > scrollView.touchSlop) {
                        val parent = scrollView.webView.parent
                        parent?.requestDisallowInterceptTouchEvent(true)
                        scrollView.overScrollDisabled = true

                        // Reduce jump
                        deltaY = when {
                            deltaY > 0 -> deltaY - scrollView.touchSlop
                            else -> deltaY + scrollView.touchSlop
                        }
                    }
                    if (scrollView.overScrollDisabled) {
                        // Set before scrolling so the next move measures from here, corrected for
                        // the parent's pre-scroll movement.
                        scrollView.lastX = y - scrollOffset[1]
                        val oldY = scrollView.targetView.scrollY
                        // Range is 0 to maxVerticalScrollY with no over-scroll distance; a true
                        // result with no nested parent clears the velocity.
                        if (scrollView.handleOverScroll(
                                0, deltaY.toInt(),
                                0, oldY,
                                0, child.maxVerticalScrollY,
                                0, 0
                            ) && !nestedHelper.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)) {
                            // Break our velocity if we hit a scroll barrier.
                            scrollView.velocityTracker?.clear()
                        }
                        // Only what the target actually scrolled counts as consumed: deltaY 12
                        // with 5 scrolled leaves 7 offered to the parent.
                        val scrolledDeltaY = scrollView.targetView.scrollY - oldY
                        val unconsumedY = deltaY - scrolledDeltaY
                        scrollConsumed[1] = 0
                        nestedHelper.dispatchNestedScroll(
                            0, scrolledDeltaY, 0, unconsumedY.toInt(),
                            scrollOffset, ViewCompat.TYPE_TOUCH, scrollConsumed,
                        )
                        // The parent may move this view again while handling the leftover, so both
                        // positions absorb that offset.
                        scrollView.lastX -= scrollOffset[1]
                        scrollView.lastY = scrollView.lastY + scrollOffset[1]
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                // Velocity is in pixels per second, capped at maxFlingVelocity; it is negated
                // below because a finger moving up gives negative velocity but must raise scrollY.
                scrollView.velocityTracker?.computeCurrentVelocity(1000, scrollView.maxFlingVelocity.toFloat())
                val initialVelocity = scrollView.velocityTracker?.getYVelocity(scrollView.activePointerId) ?: 0F
                if (initialVelocity.absoluteValue > scrollView.minFlingVelocity) {
                    // If the parent does not take the whole fling, the scroller flings with no
                    // vertical limit and up to half the view height of overscroll, under a
                    // non-touch nested scroll.
                    if (!nestedHelper.dispatchNestedPreFling(0F, -initialVelocity)) {
                        nestedHelper.dispatchNestedFling(.0F, -initialVelocity, true)
                        val height = scrollView.targetView.height
                        scroller.fling(
                            scrollView.targetView.scrollX, scrollView.targetView.scrollY, 0, -initialVelocity.toInt(),
                            0, 0, Int.MIN_VALUE, Int.MAX_VALUE,
                            0, height / 2
                        )
                        nestedHelper.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)
                        // Seeds the last scroll position so later scroller steps can be turned
                        // into deltas from the fling's start.
                        scrollView.lastScrollY = scrollView.targetView.scrollY
                        ViewCompat.postInvalidateOnAnimation(scrollView.targetView)
                    }
                } else {
                    // springBack returns true only when scrollY lies outside 0 to
                    // computeVerticalScrollRange, and only then is a frame posted.
                    if (scroller.springBack(scrollView.targetView.scrollX, scrollView.targetView.scrollY, 0, 0, 0, child.computeVerticalScrollRange)) {
                        ViewCompat.postInvalidateOnAnimation(scrollView.targetView)
                    }
                }
                scrollView.activePointerId = -1
                scrollView.overScrollDisabled = false
                scrollView.velocityTracker?.recycle()
                scrollView.velocityTracker = null
                nestedHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
            }
            MotionEvent.ACTION_CANCEL -> {
                // Only a gesture that had taken over scrolling is sprung back on cancel.
                if (scrollView.overScrollDisabled &&
                    scroller.springBack(scrollView.targetView.scrollX, scrollView.targetView.scrollY, 0, 0, 0, child.computeVerticalScrollRange)
                ) {
                    ViewCompat.postInvalidateOnAnimation(scrollView.targetView)
                }
                scrollView.activePointerId = -1
                scrollView.overScrollDisabled = false
                scrollView.velocityTracker?.recycle()
                scrollView.velocityTracker = null
                nestedHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH)
            }
        }
        // The offset copy is tracked after the pointer state has been updated.
        scrollView.velocityTracker?.addMovement(trackedEvent)

        trackedEvent.recycle()

        // The original event still goes to the view's own handler, whose result is returned.
        return v.onTouchEvent(ev)
    }
}
