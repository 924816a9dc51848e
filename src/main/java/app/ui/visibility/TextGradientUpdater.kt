/*
 * Runnable that fits a horizontal linear gradient to a text view's text and sets it as the paint
 * shader. The gradient ends at the smaller of the measured text width and the widest laid-out
 * line. Before a layout exists, it falls back to the view width.
 */
package app.ui.visibility

import android.graphics.LinearGradient
import android.graphics.Shader.TileMode
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

class TextGradientUpdater(view: TextView, private val textView: AppCompatTextView, private val colors: List<Int>, private val positions: List<Float>) : Runnable {

    override fun run() {
        val paint = textView.paint
        val textStr= textView.text?.toString() ?: ""
        val textWidth = paint.measureText(textStr)
        var layoutWidth : Float = 0f
        // The widest line matters for wrapped text, where measureText of the whole string exceeds
        // the width of any single line.
        layoutWidth = if (textView.layout != null) {
            val numLines: Int = textView.layout.lineCount
            var maxWidth = 0.0f
            for (i in 0 until numLines) {
                maxWidth = maxWidth.coerceAtLeast(textView.layout.getLineWidth(i))
            }
            maxWidth
        } else {
            textView.width.toFloat()
        }
        // Text measuring 300px that is laid out in lines up to 120px wide gets a gradient from x=0
        // to 120, and a width of 0 falls back to 300. The colors and positions lists must have
        // equal length, or LinearGradient throws.
        val gradient = LinearGradient(
            0f, 0f, if (layoutWidth > 0) layoutWidth.coerceAtMost(textWidth) else textWidth,  0f,
            colors.toIntArray(),
            positions.toFloatArray(),
            TileMode.CLAMP
        )
        textView.paint.shader = gradient
    }
}
