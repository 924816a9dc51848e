package com.lanlatix.frame.commonui.widget.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.lanlatix.frame.commonui.R
import kotlin.math.PI
import kotlin.math.sin

/**
 * An energy bar filled from the bottom to its progress (0..1), its surface a sine wave that moves
 * across the bar (amplitude, frequency, phase, colour and the duration of one wave period from
 * the SinWaveProgressBar attributes).
 */
class SinWaveProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress = 0f
    private val amplitude: Float
    private val frequency: Float
    private var phase: Float
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val animator: ValueAnimator

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SinWaveProgressBar)
        amplitude = a.getDimension(R.styleable.SinWaveProgressBar_amplitude, 4f * resources.displayMetrics.density)
        frequency = a.getFloat(R.styleable.SinWaveProgressBar_frequency, 1f)
        phase = a.getFloat(R.styleable.SinWaveProgressBar_phaseAngleRadian, 0f)
        paint.color = a.getColor(R.styleable.SinWaveProgressBar_waveColor, 0xFF00F9FF.toInt())
        val duration = a.getInt(R.styleable.SinWaveProgressBar_animationDuration, 2000)
        a.recycle()
        val start = phase
        animator = ValueAnimator.ofFloat(0f, (2 * PI).toFloat()).apply {
            this.duration = duration.toLong()
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                phase = start + it.animatedValue as Float
                invalidate()
            }
        }
    }

    /** The filled part, 0..1 of the height. */
    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animator.start()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (progress <= 0f || width == 0) return
        val w = width.toFloat()
        val h = height.toFloat()
        val surface = h * (1 - progress)
        path.reset()
        path.moveTo(0f, h)
        var x = 0f
        while (x <= w) {
            path.lineTo(x, surface + amplitude * sin(2 * PI * frequency * x / w + phase).toFloat())
            x += 2f
        }
        path.lineTo(w, h)
        path.close()
        canvas.drawPath(path, paint)
    }
}
