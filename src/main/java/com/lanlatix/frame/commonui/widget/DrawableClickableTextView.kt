/*
 * Runs callBack when a touch ends inside the right compound drawable and consumes that event. Any
 * other touch, or a tap with no callback set, goes to the normal TextView handling.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

class DrawableClickableTextView constructor(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet) {

    var callBack: (() -> Unit)? = null

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            val drawableLeft = compoundDrawables[0]
            val drawableTop = compoundDrawables[1]
            val drawableRight = compoundDrawables[2]
            val drawableBottom = compoundDrawables[3]
            if (drawableRight != null) {
                // bounds是drawable自身的坐标, 转换为右侧drawable在View中绘制的位置
                val rect = Rect(drawableRight.bounds)
                // For example, width 200, paddingRight 10 and a 24 px drawable give left 166.
                // Height 60, compound paddings 10 and 10 and a 20 px drawable give top 10 +
                // (60-10-10-20)/2 = 20.
                rect.offset(
                    width - paddingRight - rect.width(),
                    compoundPaddingTop + (height - compoundPaddingTop - compoundPaddingBottom - rect.height()) / 2
                )
                if (x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom) {
                    // With no callback, the up event falls through, so ordinary click handling
                    // still runs.
                    val fc = callBack ?: return super.onTouchEvent(event)
                    fc.invoke()
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
