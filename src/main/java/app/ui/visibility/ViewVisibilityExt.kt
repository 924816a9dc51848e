package app.ui.visibility

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import android.view.View

fun View.show() = ViewVisibilityUtils.show(this)

fun View.hide() = ViewVisibilityUtils.hide(this)

fun View.visible() = ViewVisibilityUtils.visible(this)

/**
 * VISIBLE when visible is true, else GONE.
 */
fun View.visible(visible: Boolean) = ViewVisibilityUtils.setVisible(this, visible)

fun View.gone() = ViewVisibilityUtils.gone(this)

fun View.invisible() = ViewVisibilityUtils.invisible(this)

/**
 * VISIBLE when visible is true (the default), else GONE.
 */
fun View.setVisible(visible: Boolean = true) = ViewVisibilityUtils.setVisible(this, visible)

fun View.findActivity(): Activity? = ViewVisibilityUtils.findActivity(this)

@JvmName("findActivityOf")
fun findActivity(view: View?): Activity? = ViewVisibilityUtils.findActivity(view)

/**
 * Dims the view while it is pressed, as touch feedback; clicks still reach the view.
 */
@SuppressLint("ClickableViewAccessibility")
fun View.applyPressEffect() {
    setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.alpha = PRESSED_ALPHA
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
        }
        false
    }
}

private const val PRESSED_ALPHA = 0.6f
