package com.lanlatix.frame.commonui.widget.pinedittext

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import com.lanlatix.frame.commonui.R

/**
 * PinField whose fields are rounded squares.
 */
class SquarePinField @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : PinField(context, attrs, defStyleAttr) {

    private var cornerRadius = 4 * density
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SquarePinField, defStyleAttr, 0)
        cornerRadius = a.getDimension(R.styleable.SquarePinField_cornerRadius, cornerRadius)
        a.recycle()
    }

    override fun drawField(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float, highlighted: Boolean) {
        rect.set(left, top, right, bottom)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fieldBgPaint)
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, if (highlighted) highlightPaint else fieldPaint)
    }
}
