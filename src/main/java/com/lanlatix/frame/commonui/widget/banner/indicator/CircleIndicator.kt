package com.lanlatix.frame.commonui.widget.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A row of round dots under a banner, one per page; the current page's dot is drawn wider in the
 * selected colour. The gap between dots is indicatorSpace (the dot width when unset).
 */
class CircleIndicator(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    val indicatorConfig = IndicatorConfig()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private var count = 0
    private var current = 0

    fun setCount(count: Int) {
        this.count = count
        visibility = if (count > 1) VISIBLE else GONE
        requestLayout()
        invalidate()
    }

    fun setCurrent(position: Int) {
        current = position
        invalidate()
    }

    private fun dotWidth() = if (indicatorConfig.normalWidth > 0) indicatorConfig.normalWidth else (resources.displayMetrics.density * 5).toInt()

    private fun selectedWidth() = if (indicatorConfig.selectedWidth > 0) indicatorConfig.selectedWidth else dotWidth()

    private fun space() = if (indicatorConfig.indicatorSpace > 0) indicatorConfig.indicatorSpace else dotWidth()

    private fun dotHeight() = if (indicatorConfig.height > 0) indicatorConfig.height else dotWidth()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (count == 0) 0 else (count - 1) * (dotWidth() + space()) + selectedWidth()
        setMeasuredDimension(width, dotHeight())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = indicatorConfig.indicatorRadius.toFloat()
        var left = 0f
        for (i in 0 until count) {
            val w = if (i == current) selectedWidth() else dotWidth()
            paint.color = if (i == current) indicatorConfig.selectedColor else indicatorConfig.normalColor
            rect.set(left, 0f, left + w, dotHeight().toFloat())
            canvas.drawRoundRect(rect, radius, radius, paint)
            left += w + space()
        }
    }
}
