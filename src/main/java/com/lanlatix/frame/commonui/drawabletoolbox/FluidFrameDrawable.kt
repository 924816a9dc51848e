package com.lanlatix.frame.commonui.drawabletoolbox

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

/**
 * A light that flows round a frame: a stroke along the bounds whose sweep gradient turns once per
 * [duration] while [animator] runs. FluidFrameView draws it over its image and owns the animator:
 * it calls [prepareAnimator] when the size is known and cancels it on detach.
 */
class FluidFrameDrawable(
    private val colors: IntArray = intArrayOf(Color.TRANSPARENT, Color.WHITE, Color.TRANSPARENT),
    private val strokeWidth: Float = 4f,
    private val cornerRadius: Float = 0f,
    private val duration: Long = 2000L,
) : Drawable() {

    /** The running turn of the light, or null until [prepareAnimator] builds one. */
    var animator: ValueAnimator? = null

    private var angle = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val rect = RectF()
    private val matrix = Matrix()

    /** Builds and starts the turn for the current bounds; nothing while the bounds are empty. */
    fun prepareAnimator() {
        if (bounds.isEmpty) return
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = this@FluidFrameDrawable.duration
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                angle = it.animatedValue as Float
                invalidateSelf()
            }
            start()
        }
    }

    override fun draw(canvas: Canvas) {
        if (bounds.isEmpty) return
        val half = strokeWidth / 2
        rect.set(bounds.left + half, bounds.top + half, bounds.right - half, bounds.bottom - half)
        val shader = SweepGradient(rect.centerX(), rect.centerY(), colors, null)
        matrix.setRotate(angle, rect.centerX(), rect.centerY())
        shader.setLocalMatrix(matrix)
        paint.shader = shader
        paint.strokeWidth = strokeWidth
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
