/*
 * Checks the window's visible frame height on every global layout to report the soft keyboard
 * opening or closing. Registration happens at construction, so detach() is needed to stop
 * callbacks. The first layout only records a baseline height.
 */
package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * 键盘弹窗检测.
 */
class SoftKeyboardListener(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {

    val decorView: View = activity.window.decorView
    var previousHeight: Int = 0
    var listener: OnKeyboardChangeListener? = null

    init {
        decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    override fun onGlobalLayout() {
        val r = Rect()
        decorView.getWindowVisibleDisplayFrame(r)
        val height = r.height()
        if (previousHeight == 0) {
            previousHeight = height
            return
        }
        if (previousHeight != height) {
            // Changes of 200 px or less are ignored and keep the old baseline; a change from 1800
            // to 1000 reports visible with height 800.
            if (previousHeight - height > 200) { // 键盘显示时高度会减少
                listener?.onKeyboardChange(true, previousHeight - height)
                previousHeight = height
            } else if (height - previousHeight > 200) { // 键盘关闭时高度会增加
                listener?.onKeyboardChange(false, height - previousHeight )
                previousHeight = height
            }
        }
    }

    /**
     * 取消监听
     */
    fun detach() {
        decorView.viewTreeObserver.let {
            if (it != null) {
                it.removeOnGlobalLayoutListener(this)
            }
        }
    }

    interface OnKeyboardChangeListener {
        fun onKeyboardChange(visible: Boolean, keyboardHeight: Int)
    }
}
