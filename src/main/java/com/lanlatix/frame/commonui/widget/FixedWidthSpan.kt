/*
 * Text span that replaces its characters with a blank gap of a fixed pixel width, filled with a
 * transparent paint across the line's height.
 */
package com.lanlatix.frame.commonui.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.style.ReplacementSpan

class FixedWidthSpan(private val width: Int) : ReplacementSpan() {

    private val backgroundPaint = Paint().apply {
        color = Color.TRANSPARENT
        style = Paint.Style.FILL
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // Returns the width whatever the text or paint, and never writes to fm.
        return width
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Fills from top to bottom at x; the fill is transparent, and the span's characters are
        // never drawn.
        canvas.drawRect(x, top.toFloat(), x + width, bottom.toFloat(), backgroundPaint)
    }
}
