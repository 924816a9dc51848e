package com.lanlatix.frame.commonui.widget.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The room PK's score bar: the red team's share of both scores fills the start side, the blue
 * team's the rest; with no score yet each team has half.
 */
class PKProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var redValue: Long = 0L
    var blueValue: Long = 0L

    private val redPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FFFF4D6A") }
    private val bluePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF3D8BFF") }

    private val isRtl: Boolean get() = layoutDirection == LAYOUT_DIRECTION_RTL

    /** The length of the red (start-side) part. */
    fun getStartProgressLength(): Float {
        val total = redValue + blueValue
        val share = if (total <= 0L) 0.5f else redValue.toFloat() / total
        return width * share
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val start = getStartProgressLength()
        val h = height.toFloat()
        if (isRtl) {
            canvas.drawRect(width - start, 0f, width.toFloat(), h, redPaint)
            canvas.drawRect(0f, 0f, width - start, h, bluePaint)
        } else {
            canvas.drawRect(0f, 0f, start, h, redPaint)
            canvas.drawRect(start, 0f, width.toFloat(), h, bluePaint)
        }
    }
}
