/*
 * Extensions that style text views: fake-bold toggling, gradient shaders set directly on the text
 * paint, and a compound drawable placed by language direction. The angled and vertical gradients
 * are sized from the text size, character count and line height at call time.
 * applyGradientOnLayout instead defers to TextGradientUpdater, which sizes the gradient from the
 * real layout just before the next draw. Every gradient uses CLAMP, so text past either end point
 * takes that end's color.
 */
package app.ui.visibility

import android.graphics.LinearGradient
import android.graphics.Shader.TileMode
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.OneShotPreDrawListener
import com.lanlatix.frame.util.ScreenUtil.isRtlLanguage
import kotlin.math.tan

/**
 * Bold is synthesized by the paint over the default normal typeface, which replaces any custom
 * typeface set earlier.
 */
fun TextView.setBoldTypeface() {
    paint.isFakeBoldText = true
    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
}

/**
 * Undoes the fake bold and likewise resets the typeface to the default normal one.
 */
fun AppCompatTextView.resetBold() {
    paint.isFakeBoldText = false
    typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
}

fun AppCompatTextView.applyAngledGradient(angle: Int, colors: List<Int>, positions: List<Float>) {
    // Width is estimated as text size times character count rather than measured; for example, a
    // 20px size with 5 characters gives 100.
    val textWidth = paint.textSize * text.length
    val textHeight = lineHeight
    // Brings angles from -360 upward into 0..359; for example, -30 becomes 330 and 450 becomes 90.
    val angleNormalized = (angle + 360) % 360
    val linearGradient = when {
        (angleNormalized in 0..89) -> {
            // For 0..89 the gradient runs from bottom-left to (width, width*tan(angle)); width 100
            // at 45 degrees ends near (100, 100).
            LinearGradient(
                0f,
                textHeight.toFloat(),
                textWidth,
                textWidth * tan(Math.toRadians(angleNormalized.toDouble())).toFloat(),
                colors.toIntArray(),
                positions.toFloatArray(),
                TileMode.CLAMP
            )
        }
        (90..179).contains(angleNormalized) -> {
            // For 90..179 the gradient starts at bottom-right and ends on the top edge, moved left
            // by height*tan(angle-90) and clamped at x=0. Width 100, height 20 at 135 degrees ends
            // at (80, 0).
            LinearGradient(
                textWidth,
                textHeight.toFloat(),
                0f.coerceAtLeast((textWidth.toDouble() - (textHeight * tan(Math.toRadians((angleNormalized - 90).toDouble())))).toFloat()),
                0f,
                colors.toIntArray(),
                positions.toFloatArray(),
                TileMode.CLAMP
            )
        }
        (180..269).contains(angleNormalized) -> {
            // For 180..269 the gradient runs from top-right to the left edge, at height
            // width*tan(angle-180).
            LinearGradient(
                textWidth,
                0f,
                0f,
                textWidth * tan(Math.toRadians((angleNormalized - 180).toDouble())).toFloat(),
                colors.toIntArray(),
                positions.toFloatArray(),
                TileMode.CLAMP
            )
        }
        else -> {
            // For 270..359 the gradient runs from top-left to the bottom edge, at x =
            // height*tan(angle-270).
            LinearGradient(
                0f,
                0f,
                textHeight * tan(Math.toRadians((angleNormalized - 270).toDouble())).toFloat(),
                textHeight.toFloat(),
                colors.toIntArray(),
                positions.toFloatArray(),
                TileMode.CLAMP
            )
        }
    }
    paint.shader = linearGradient
}

fun AppCompatTextView.applyVerticalGradient(colors: List<Int>, positions: List<Float>) {
    val textHeight = lineHeight
    // The gradient spans only one line height from y=0, so with CLAMP, text below that height
    // takes the last color.
    val gradient = LinearGradient(0f, 0f, 0f, textHeight.toFloat(), colors.toIntArray(), positions.toFloatArray(), TileMode.CLAMP)
    paint.shader = gradient
}

fun AppCompatTextView.applyGradientOnLayout(colors: List<Int>, positions: List<Float>) {
    val runnable = TextGradientUpdater(this, this, colors, positions)
    // OneShotPreDrawListener runs the updater once before the next draw, after layout, and then
    // removes itself.
    OneShotPreDrawListener.add(this, runnable)
}

fun AppCompatTextView.setDirectionalDrawable(drawable: Drawable?) {
    // When isRtlLanguage is true, the drawable goes on the right, otherwise on the left, with its
    // intrinsic size as its bounds.
    if (isRtlLanguage()) {
        setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    } else {
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }
}
