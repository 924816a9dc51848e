/*
 * Draws outlined text by running TextView's own drawing twice: first with a stroke paint in the
 * stroke color, then with the original color and shader on top. Changing the text color inside
 * onDraw would otherwise call invalidate, so a flag blocks invalidate during drawing to prevent an
 * endless redraw loop.
 */
package com.lanlatix.frame.commonui.text

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.commonui.R
import resource.color as toColor

open class StrokeTextView : AppCompatTextView {
    // 描边颜色
    var strokeColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var strokeColorList: ColorStateList? = null
        set(value) {
            field = value
            invalidate()
        }

    // 描边宽度
    var strokeWidth: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    // 绘制过程中屏蔽 invalidate，避免循环刷新
    private var drawingStroke = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        if (isInEditMode) return
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, 0, 0)
        // Values come from the theme attributes, and the color defaults to color_app_main. A color
        // list, when set, wins over strokeColor in onDraw.
        strokeColor = typedArray.getInt(R.styleable.StrokeTextView_strokeColor, R.color.color_app_main.toColor())
        strokeColorList = typedArray.getColorStateList(R.styleable.StrokeTextView_strokeColorList)
        strokeWidth = typedArray.getDimension(R.styleable.StrokeTextView_strokeWidth, 0f)
        typedArray.recycle()
    }

    final override fun onDraw(canvas: Canvas) {
        // A non-positive stroke width skips the outline pass entirely.
        if (strokeWidth <= 0f) { super.onDraw(canvas); return }
        drawingStroke = true
        val originColor = currentTextColor
        val originColorList = textColors
        val originShader = paint.shader
        // 描边颜色优先使用 ColorStateList
        strokeColorList?.let { setTextColor(it) } ?: setTextColor(strokeColor)
        // 描边画笔
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        paint.isFakeBoldText = true
        // 描边时不使用 shader
        paint.shader = null

        super.onDraw(canvas)
        // This restores the original color list when present, or else the single color. The paint
        // is reset to a plain fill before the second pass.
        originColorList?.let { setTextColor(it) } ?: setTextColor(originColor)
        paint.strokeWidth = 0f
        paint.style = Paint.Style.FILL
        paint.isFakeBoldText = false
        paint.shader = originShader
        super.onDraw(canvas)
        drawingStroke = false
    }

    final override fun invalidate() {
        if (drawingStroke) { return }
        super.invalidate()
    }
}
