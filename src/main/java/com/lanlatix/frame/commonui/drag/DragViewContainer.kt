package com.lanlatix.frame.commonui.drag

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The room page's root layer: a ConstraintLayout in which a child that is a [Draggable] (and says it
 * can be dragged now) follows the finger once the touch moves past the touch slop. A plain tap still
 * reaches the child's own click handling. The moved child keeps its layout position and is shifted by
 * its translation, kept inside this container's bounds, so a re-layout leaves it where it was put.
 */
open class DragViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /** A child view that the container may move with the finger. */
    interface Draggable {
        /** Whether a drag may start now (for example not while the view is collapsing). */
        fun canDrag(): Boolean = true

        /** The drag ended with the view at its new place. */
        fun onDragEnd() {}
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /** The child under the finger since ACTION_DOWN, when it is draggable. */
    private var target: View? = null
    private var downX = 0f
    private var downY = 0f
    private var startTranslationX = 0f
    private var startTranslationY = 0f
    private var dragging = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                target = findDraggableChildAt(ev.x, ev.y)
                downX = ev.x
                downY = ev.y
                target?.let {
                    startTranslationX = it.translationX
                    startTranslationY = it.translationY
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (target != null && !dragging && pastSlop(ev)) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!dragging) target = null
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = target ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && pastSlop(event)) dragging = true
                if (dragging) moveTo(view, event.x - downX, event.y - downY)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    moveTo(view, event.x - downX, event.y - downY)
                    (view as Draggable).onDragEnd()
                }
                dragging = false
                target = null
            }
        }
        return true
    }

    private fun pastSlop(ev: MotionEvent): Boolean =
        Math.abs(ev.x - downX) > touchSlop || Math.abs(ev.y - downY) > touchSlop

    /** Shifts [view] by (dx, dy) from where the drag began, clamped so it stays inside this container. */
    private fun moveTo(view: View, dx: Float, dy: Float) {
        val minX = -view.left.toFloat()
        val maxX = (width - view.right).toFloat()
        val minY = -view.top.toFloat()
        val maxY = (height - view.bottom).toFloat()
        view.translationX = (startTranslationX + dx).coerceIn(minX, maxOf(minX, maxX))
        view.translationY = (startTranslationY + dy).coerceIn(minY, maxOf(minY, maxY))
    }

    /** The top-most visible [Draggable] child whose moved bounds hold (x, y), if it can be dragged now. */
    private fun findDraggableChildAt(x: Float, y: Float): View? {
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (child !is Draggable || child.visibility != View.VISIBLE) continue
            val left = child.left + child.translationX
            val top = child.top + child.translationY
            if (x >= left && x < left + child.width && y >= top && y < top + child.height) {
                return if (child.canDrag()) child else null
            }
        }
        return null
    }
}
