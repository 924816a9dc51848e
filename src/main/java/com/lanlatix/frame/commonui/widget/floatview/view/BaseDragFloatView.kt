package com.lanlatix.frame.commonui.widget.floatview.view

import android.graphics.PixelFormat
import android.graphics.Rect
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import app.bonus.typed.TypedItem
import kotlin.math.abs

/**
 * A float view the user can drag around its window. Subclasses give its size and start position;
 * a touch that moves past the touch slop drags the view (its window position follows the finger),
 * and one that doesn't is a click on the view, unless it lands on one of getClickableViews(),
 * which then handle it themselves.
 */
abstract class BaseDragFloatView(typedItem: TypedItem) : BaseFloatView(typedItem) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downRawX = 0f
    private var downRawY = 0f
    private var downX = 0
    private var downY = 0
    private var dragging = false

    abstract fun getLayoutParamWidth(): Int

    abstract fun getLayoutParamHeight(): Int

    abstract fun getLayoutParamX(): Int

    abstract fun getLayoutParamY(): Int

    /** Views inside this one that take their own clicks (a close button): touches on them are not drags. */
    open fun getClickableViews(): List<View>? = null

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            width = getLayoutParamWidth()
            height = getLayoutParamHeight()
            x = getLayoutParamX()
            y = getLayoutParamY()
            gravity = Gravity.TOP or Gravity.START
            format = PixelFormat.TRANSLUCENT
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        }
    }

    private fun isOnClickableView(ev: MotionEvent): Boolean {
        val rect = Rect()
        return getClickableViews().orEmpty().any {
            it.isShown && it.getGlobalVisibleRect(rect) && rect.contains(ev.rawX.toInt(), ev.rawY.toInt())
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // A touch on a clickable child stays with the child; every other touch is this view's.
        return !isOnClickableView(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val params = layoutParams
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                downX = params.x
                downY = params.y
                dragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - downRawX
                val dy = event.rawY - downRawY
                if (!dragging && (abs(dx) > touchSlop || abs(dy) > touchSlop)) dragging = true
                if (dragging) {
                    params.x = downX + dx.toInt()
                    params.y = downY + dy.toInt()
                    windowManager?.updateLayout(this, params)
                }
            }

            MotionEvent.ACTION_UP -> {
                if (!dragging) performClick()
                dragging = false
            }

            MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
