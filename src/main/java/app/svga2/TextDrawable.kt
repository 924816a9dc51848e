/*
 * Draws one line of text centred in its bounds over a solid colour fill. Text size is recomputed
 * on each draw, and the baseline is shifted by the mean of descent and ascent to centre the glyphs
 * vertically.
 */
package app.svga2

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.TextPaint
import androidx.core.graphics.withTranslation
import kotlin.math.min

internal class TextDrawable() : Drawable() {
    var text = ""
    var color = 0
    private val paint = TextPaint().apply {
        color = -0x1
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        canvas.withTranslation(bounds.left.toFloat(), bounds.top.toFloat()) {
            // Half the shorter side: bounds 200 by 80 give a text size of 40.
            paint.textSize = (min(bounds.height(), bounds.width()) / 2).toFloat()
            canvas.drawColor(color)
            canvas.drawText(
                text,
                bounds.width() / 2f,
                bounds.height() / 2 - (paint.descent() + paint.ascent()) / 2,
                paint
            )
        }
    }

    /**
     * Alpha and the colour filter act only on the text paint; the background fill from color is
     * drawn unchanged.
     */
    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity() = PixelFormat.OPAQUE

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        invalidateSelf()
    }
}
