/*
 * Draws text with a repeating horizontal linear gradient shader and slides that gradient sideways
 * on every display frame through Choreographer. Setting the colors or the width rebuilds the
 * shader. Attach, size, visibility, speed and auto-scroll changes all go through
 * updateScrollState, which starts or stops the frame callback. Each frame advances an offset by
 * speed times elapsed time, wraps it within one gradient width and applies it as a translation on
 * the shader's local matrix.
 */
package com.lanlatix.frame.commonui.text

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Choreographer
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

open class GradientScrollTextView : AppCompatTextView, Choreographer.FrameCallback {
    // 渐变颜色数组
    var gradientColors: IntArray? = null
        set(value) {
            field = value
            rebuildGradient()
        }
    // 渐变滚动速度，单位像素/秒
    var speedPxPerSec: Float = 200f
        set(value) {
            field = value
            updateScrollState()
        }
    // 是否自动滚动
    var autoScroll: Boolean = true
        set(value) {
            field = value
            updateScrollState()
        }
    // 渐变宽度
    var gradientWidth: Float = 527f
        set(value) {
            field = value
            rebuildGradient()
        }
    // 当前滚动的偏移量
    private var scrollOffset = 0f
    // 是否正在滚动
    private var scrolling = false
    // 上一次绘制的时间
    private var lastFrameTimeNanos: Long = 0L
    private val matrix = Matrix()
    // 当前线性渐变图层
    private var gradient: LinearGradient? = null
    private val choreographer = Choreographer.getInstance()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateScrollState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (scrolling) {
            scrolling = false
            choreographer.removeFrameCallback(this)
        }
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateScrollState()
    }

    final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateScrollState()
    }

    // 更新滚动状态
    fun updateScrollState() {
        // Stops the frame loop whenever nothing can be seen or moved: zero width, detached,
        // hidden, no gradient, zero speed, or auto-scroll off.
        if (width <= 0 || !isAttachedToWindow || !isShown || gradient == null || speedPxPerSec == 0f || !autoScroll) {
            if (scrolling) {
                scrolling = false
                choreographer.removeFrameCallback(this)
            }
            return
        }
        // The scrolling flag keeps a second callback from being posted while one is pending.
        // Resetting lastFrameTimeNanos makes the first frame after a start move the gradient by
        // zero.
        if (autoScroll && !scrolling) {
            scrolling = true
            lastFrameTimeNanos = 0L
            choreographer.postFrameCallback(this)
        }
    }

    // 重建线性渐变图层
    fun rebuildGradient() {
        val colors = gradientColors
        val widthPx = gradientWidth
        // The gradient is null when the colors are missing or empty or the width is not positive.
        // Through the updateScrollState call below, that also stops scrolling.
        gradient = if (colors != null && colors.isNotEmpty() && widthPx > 0f) {
            LinearGradient(0f, 0f, widthPx, 0f, colors, null, Shader.TileMode.REPEAT)
        } else {
            null
        }
        paint.shader = gradient
        // Resetting the offset and matrix starts a rebuilt gradient from its origin.
        scrollOffset = 0f
        matrix.reset()
        gradient?.setLocalMatrix(matrix)
        invalidate()
        updateScrollState()
    }

    // 每帧绘制
    final override fun doFrame(frameTimeNanos: Long) {
        if (!scrolling) return
        if (lastFrameTimeNanos == 0L) {
            lastFrameTimeNanos = frameTimeNanos
        }
        // Elapsed time is in seconds. For example, frames 16,666,667 ns apart at 200 px/s move the
        // offset by about 3.33 px.
        val dt = (frameTimeNanos - lastFrameTimeNanos) / 1_000_000_000f
        lastFrameTimeNanos = frameTimeNanos
        scrollOffset += speedPxPerSec * dt
        // The shader repeats every gradientWidth pixels, so wrapping keeps the offset bounded
        // without a visible jump (with width 527, offset 528 becomes 1). maxOf keeps the divisor
        // at least 1.
        scrollOffset %= maxOf(1f, gradientWidth)
        val localGradient = gradient
        if (localGradient != null) {
            // In right-to-left layouts the translation is negated, so the gradient moves the other
            // way.
            val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
            val dx = if (rtl) -scrollOffset else scrollOffset
            matrix.setTranslate(dx, 0f)
            localGradient.setLocalMatrix(matrix)
        }
        postInvalidateOnAnimation()
        // Reposting keeps the loop running every frame until updateScrollState or detach clears
        // scrolling and removes the callback.
        choreographer.postFrameCallback(this)
    }
}
