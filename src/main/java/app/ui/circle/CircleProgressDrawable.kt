/*
 * Draws a circular ring with an optional border and rings that ripple outward, all timed by the
 * wall clock inside draw(). startProgress creates a fade-in ProgressAnimation, and draw pulses the
 * ring's alpha from it. When the fade-in ends, draw creates a RippleWave whose rings expand, and
 * each frame with a ripple queues another invalidate 10 ms later. fadeOutRipple switches the
 * ripple to its fade mode; once the fade front passes the outer radius, draw starts a fade-out and
 * at its end resets the flags so startProgress works again. onBoundsChange computes the rectangles
 * through updateMatrix and builds the gradient border paint that draw reads.
 */
package app.ui.circle

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView.ScaleType
import androidx.annotation.ColorInt
import app.ui.util.FieldAppender
import com.lanlatix.frame.util.postToUiThreadDelayed
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Opacity comes from the animation fields, so alpha and colour filters set from outside are
 * ignored.
 */
class CircleProgressDrawable : Drawable(), Runnable {

    /**
     * Set the color of the circular ring.
     * 设置圆环的颜色
     */
    @ColorInt
    var progressColor: Int = 0xFFC642A0.toInt()

    /**
     * The default of 0 is fully transparent, so ripple rings stay invisible until a colour is set.
     */
    @ColorInt
    var rippleColor: Int = 0

    /**
     * Colours both the inner stroke border and the peak of the gradient outer border; with its
     * alpha cleared it also forms the transparent gradient stops.
     */
    @ColorInt
    var outerBorderColor: Int = 0x1F1AE3ED

    /**
     * Paint for the outer border is built only in onBoundsChange, so this must be true before
     * bounds are set, or drawOuterBorder logs and draws nothing.
     */
    var hasOuterBorder = false

    /**
     * Set by fadeOutRipple and cleared by startProgress or at the end of the fade-out; if set
     * while the fade-in still runs, the fade-in ends straight in a fade-out with no ripple.
     */
    var finished = false
        private set
    var startTime: Long = 0
    private var progressAnimation: ProgressAnimation? = null
    private var ripple: RippleWave? = null
    /**
     * While true, the ring's alpha follows the animation; otherwise showRing draws it opaque.
     */
    private var circleActive: Boolean = false

    /**
     * Blocks repeated startProgress calls until fadeOutRipple is called or the fade-out resets it.
     */
    var started: Boolean = false
        private set
    /**
     * Gates border drawing; it has the same lifetime as circleActive.
     */
    private var animating = false

    /**
     * Only CENTER, CENTER_CROP and FIT_XY are accepted; any other value makes updateMatrix, and so
     * onBoundsChange, throw.
     */
    var scaleType = ScaleType.CENTER_CROP

    /**
     * originRect matches this 30 by 30 size, which FIT_XY maps onto contentRect.
     */
    private val intrinsicWidth = 30
    private val intrinsicHeight = 30
    private val imageMatrix = Matrix()
    private val originRect = RectF(0.0f, 0.0f, intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
    private val progressPaint: Paint
    private val boundsRect = RectF()
    private val contentRect = RectF()
    private val innerRect = RectF()     // 内环
    private val progressRect = RectF()  // 进度环

    init {
        // configured but never used further
        val fillPaint = Paint()
        fillPaint.style = Paint.Style.FILL
        fillPaint.isAntiAlias = true
        // The ring and the inner border share this stroke paint, so each sets its width and colour
        // right before drawing.
        progressPaint = Paint()
        progressPaint.style = Paint.Style.STROKE
        progressPaint.isAntiAlias = true
    }

    /**
     * Ring opacity from 0 to 1, used once the animation has stopped running; it is unrelated to
     * Drawable.setAlpha.
     */
    private var alpha = 1f
    /**
     * Gap in pixels between successive ripple rings, passed on as RippleWave.spacing.
     */
    var rippleRadius = 0f
    /**
     * Milliseconds for the ring pattern to move one spacing, and also the speed of the fade front;
     * draw divides by it, so it must not be zero.
     */
    var rippleDuration = 0L
    /**
     * Serves as the ripple stroke width and is also trimmed from the outer bound to get the
     * ripple's end radius.
     */
    var offset = 0f
    /**
     * updateMatrix reads this, so change it before bounds are set or call updateMatrix again.
     */
    var borderWidth = 0
    private var outerBorderPaint: Paint? = null
    /**
     * Rebuilt on a bounds change only when the computed radius is positive; otherwise the previous
     * gradient stays.
     */
    private var gradient: RadialGradient? = null
    /**
     * Ring thickness; it also pushes the ripple's start radius out past the content.
     */
    var strokeWidth: Int = 0
    /**
     * Draws the ring at full opacity even when no animation is active, provided strokeWidth is
     * above zero.
     */
    var showRing: Boolean = false

    /**
     * Length in milliseconds of the fade-out animation.
     */
    var duration: Long = 0

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun setAlpha(alpha: Int) = Unit

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun run() = invalidateSelf()

    override fun getIntrinsicHeight(): Int = intrinsicHeight

    override fun getIntrinsicWidth(): Int = intrinsicWidth

    /**
     * Synchronized with fadeOutRipple, but draw reads the same fields without the lock.
     */
    @Synchronized
    fun startProgress() {                                           // 开始进度或旋转
        if (started && !finished) return                            // 已经开始且当前未结束则忽略

        // Restarting during a fade drops the fading ripple, so draw makes a fresh one when the new
        // fade-in ends.
        if (finished && ripple != null) {
            ripple = null
        }
        // Inside apply, startTime is the animation's own property, so this stamps the moment the
        // fade-in starts.
        progressAnimation = ProgressAnimation(startTime, 0).apply {
            startTime = System.currentTimeMillis()
            running = true
        }
        invalidateSelf()

        animating = true
        circleActive = true

        started = true
        finished = false
    }


    /**
     * Does nothing unless the ring is running and not already finishing. Before the ripple exists,
     * only the flag is set, and draw checks it when the fade-in ends.
     */
    @Synchronized
    fun fadeOutRipple() {
        if (!started || finished) return

        finished = true
        ripple?.let {
            it.mode = 1
            it.fadeStartTime = System.currentTimeMillis()
        }
    }

    /**
     * Draws in the order borders, ripple, ring, so the ring sits on top.
     */
    override fun draw(canvas: Canvas) {
        // Borders show only while animating, and the gradient outer border takes precedence over
        // the inner stroke.
        if (animating) {
            if (this.hasOuterBorder) {
                drawOuterBorder(canvas)
            } else if (this.borderWidth > 0) {
                drawInnerBorder(canvas)
            }
        }

        ripple?.let {
            // A start time of 0 means the ripple has not been stamped; it then draws nothing but
            // still queues the next frame.
            if (it.startTime > 0) {
                val now = System.currentTimeMillis()
                val diffTime = now - it.startTime
                // The Long remainder gives the position within the current period.
                val diffTime2 = diffTime % it.duration
                val diffPercent = diffTime2 / it.duration.toFloat()
                // Counts the periods begun, i.e. the rings emitted so far. Example: duration 1000,
                // spacing 10 and 2500 ms elapsed give remainder 500, percent 0.5, max 3 and offset
                // 5.
                val max = ceil(diffTime / it.duration.toFloat()).toInt()
                val offset = diffPercent * it.spacing

                // Continuing the example, rings sit 5, 15 and 25 beyond startRadius. Half the
                // stroke is added so each ring's inner edge starts at startRadius, and alpha fades
                // as the ring nears distance.
                if (it.mode == 0) {
                    for (i in 0 until max) {
                        val i1 = i * it.spacing + offset
                        // Rings beyond the travel distance stop the loop, so they are never drawn.
                        if (i1 <= it.distance) {
                            it.drawRipple(canvas, i1 / it.distance, i1 + it.startRadius + it.strokeWidth / 2)
                        } else break
                    }
                } else {
                    // Caps the ring count at how many spacings fit in the distance.
                    val max2 = min(it.distance / it.spacing, max.toFloat()).toInt()
                    // The front moves one spacing per duration after fadeOutRipple; 500 ms in with
                    // spacing 10 and duration 1000 it sits at 5.
                    val offset2 = (now - it.fadeStartTime) * it.spacing / it.duration
                    if (offset2 < it.distance) {
                        var i = max2
                        // Walks from the outermost ring inward and stops at the first one inside
                        // the front, so rings vanish from the inside out.
                        while (i-- >= 0) {
                            val newOffset = i * it.spacing + offset
                            if (newOffset >= offset2) {
                                it.drawRipple(canvas, newOffset / it.distance, newOffset + it.startRadius + it.strokeWidth / 2)
                            } else break
                        }
                    } else {
                        // Fade finished: the ring itself now fades out over the duration field.
                        ripple = null
                        progressAnimation = ProgressAnimation(duration, 1).apply {
                            startTime = System.currentTimeMillis()
                            running = true
                        }
                        invalidateSelf()
                    }
                }
            }
            // Each frame with a ripple queues a DrawableInvalidator of kind 0, which calls
            // invalidateSelf after 10 ms; this stops once ripple is null.
            postToUiThreadDelayed(DrawableInvalidator(this, 0), 10)
        }

        // A zero strokeWidth draws no ring, even when showRing is set.
        if (showRing || circleActive) {
            if (this.strokeWidth > 0) {
                progressPaint.strokeWidth = this.strokeWidth.toFloat()
                progressPaint.color = progressColor                         // 设置圆环的颜色。

                if (circleActive) {                                         // 圆环是否激活状态
                    val anim = progressAnimation
                    if (anim != null) {
                        if (anim.running) {
                            // Uses the progress from the previous frame; the code below updates it
                            // for the next.
                            progressPaint.alpha = (anim.progress * 255).toInt()
                            val timePast = System.currentTimeMillis() - anim.startTime
                            if (anim.mode == 0) {
                                if (timePast > anim.duration) {
                                    anim.progress = 1f
                                    this.alpha = 1f

                                    // fadeOutRipple came during the fade-in, so the ripple stage
                                    // is skipped.
                                    if (finished) {
                                        ripple = null
                                        progressAnimation = ProgressAnimation(duration, 1).apply {
                                            startTime = System.currentTimeMillis()
                                            running = true
                                        }
                                        invalidateSelf()
                                    } else {
                                        // The ripple starts just outside the ring and ends offset
                                        // short of the bounds. Example: bounds 200 wide, content
                                        // 120, stroke 4 and offset 2 give start 64, end 98 and
                                        // distance 34.
                                        ripple = RippleWave(
                                                startRadius = contentRect.width() / 2 + strokeWidth,
                                                endRadius = boundsRect.width() / 2 - offset,
                                                strokeWidth = offset,
                                                spacing = rippleRadius,
                                                duration = rippleDuration,
                                                color = rippleColor
                                        ).apply {
                                            mode = 0
                                            startTime = System.currentTimeMillis()
                                        }
                                        invalidateSelf()
                                    }

                                    // Stopping the animation makes later frames draw the steady
                                    // ring at this.alpha, here 1.
                                    anim.running = false
                                } else {
                                    // Over duration d, |sin(270°·t/d)| goes 0, 1, 0, 1. With
                                    // d=900: t=300 gives 90° and 1, t=600 gives 180° and 0, t=900
                                    // gives 270° and 1. The first division is in Long, so the
                                    // angle moves in whole degrees.
                                    anim.progress = abs(sin((270 * timePast / anim.duration * Math.PI / 180).toFloat()))
                                    invalidateSelf()
                                }
                            } else {
                                if (timePast > anim.duration) {
                                    // A full reset lets the next startProgress call be accepted.
                                    anim.progress = 0f
                                    this.alpha = 0f
                                    animating = false
                                    circleActive = false
                                    started = false
                                    finished = false
                                    anim.running = false
                                    invalidateSelf()
                                } else {
                                    // cos(90°·t/d) falls from 1 to 0; at t=d/2 it gives 45°, about
                                    // 0.707, so the next frame's alpha is about 180.
                                    anim.progress = cos((90 * timePast / anim.duration * Math.PI / 180).toFloat())
                                    invalidateSelf()
                                }
                            }
                        } else {
                            progressPaint.alpha = (this.alpha * 255).toInt()
                        }
                    } else {
                        progressPaint.alpha = (this.alpha * 255).toInt()
                    }
                } else {
                    // When the ring is shown but not active, it is drawn fully opaque.
                    progressPaint.alpha = 255
                }
                // The radius is half the smaller side, so the circle fits a non-square rect.
                canvas.drawCircle(progressRect.centerX(), progressRect.centerY(), min(progressRect.width(), progressRect.height()) / 2, progressPaint)
            }
        }
    }

    /**
     * Fills a circle painted by the radial gradient; the paint exists only after onBoundsChange
     * ran with hasOuterBorder set.
     */
    private fun drawOuterBorder(canvas: Canvas) {
        val paint = outerBorderPaint ?: run {
            Log.e("CircleDrawable", "drawOuterBorder when outerBorderPaint is null, intercept.")
            return
        }
        // 外环
        canvas.save()
        var outerRadius = boundsRect.width() / 2f
        if (outerRadius > boundsRect.height() / 2f) {
            outerRadius = boundsRect.height() / 2f
        }
        canvas.drawCircle(
                boundsRect.centerX(),
                boundsRect.centerY(),
                outerRadius,
                paint
        )
        canvas.restore()
    }

    /**
     * innerRect is inset by half of borderWidth, so the stroke fills the band between bounds and
     * content. Example: bounds 100 and border 6 give radius 47, and the stroke spans 44 to 50.
     */
    private fun drawInnerBorder(canvas: Canvas) {
        progressPaint.strokeWidth = this.borderWidth.toFloat()
        progressPaint.color = outerBorderColor

        canvas.drawCircle(
                innerRect.centerX(),
                innerRect.centerY(),
                min(innerRect.width(), innerRect.height()) / 2,
                progressPaint
        )
    }

    /**
     * The rectangles are recomputed first; the gradient below depends only on boundsRect.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        boundsRect.set(bounds)
        this.updateMatrix()

        if (this.hasOuterBorder) {
            val startColor: Int = outerBorderColor and 0x00ffffff
            var radius = boundsRect.width() / 2f
            if (radius > boundsRect.height() / 2f) {
                radius = boundsRect.height() / 2f
            }
            // 外环半径
            radius -= borderWidth / 2
            if (radius > 0f) {
                // Example: bounds 100 by 80 with borderWidth 4 give radius 38 and stops 0, about
                // 0.882, about 0.895 and 1. The circle is transparent out to 33.5, full colour at
                // 34, then fades to 38; CLAMP keeps it transparent out to 40.
                gradient = RadialGradient(
                        boundsRect.centerX(),
                        boundsRect.centerY(),
                        radius,
                        intArrayOf(startColor, startColor, outerBorderColor, startColor),
                        floatArrayOf(
                                0f,
                                (radius - borderWidth - 0.5f) / radius,
                                (radius - borderWidth) / radius,
                                1f
                        ),
                        Shader.TileMode.CLAMP
                )
            }

            // The paint is created once and reused, and its shader is replaced on each bounds
            // change.
            val paint = outerBorderPaint ?: run {
                val p = Paint()
                p.style = Paint.Style.FILL_AND_STROKE
                p.isAntiAlias = true
                p.strokeWidth = 0f
                p
            }.also { outerBorderPaint = it }
            paint.shader = gradient
        }
    }

    /**
     * Call again after changing borderWidth, strokeWidth or scaleType. Each supported branch sets
     * the same three rects, and the branches differ only in imageMatrix.
     */
    fun updateMatrix() {
        val i = innerRect
        val imageMatrix = imageMatrix
        val boundsRect = boundsRect
        val contentRect = contentRect
        val intrinsicHeight = intrinsicHeight.toFloat()
        val intrinsicWidth = intrinsicWidth.toFloat()

        when (scaleType) {
            ScaleType.CENTER -> {
                i.set(boundsRect)
                i.inset(
                        (this.borderWidth / 2).toFloat(),
                        (this.borderWidth / 2).toFloat()
                )
                // Example: bounds 100, border 6 and stroke 4 give an inset of 4 and radius 46. The
                // stroke spans 44 to 48, so its inner edge meets contentRect, whose half width is
                // 44.
                progressRect.set(boundsRect)
                progressRect.inset(
                        (this.borderWidth - this.strokeWidth / 2).toFloat(),
                        (this.borderWidth - this.strokeWidth / 2).toFloat()
                )
                contentRect.set(boundsRect)
                contentRect.inset(this.borderWidth.toFloat(), this.borderWidth.toFloat())
                imageMatrix.set(null)
                // No scaling here; the offsets come from FieldAppender.computeOffset with factors
                // of 0.5.
                val dx = FieldAppender.computeOffset(contentRect.width(), intrinsicWidth, 0.5f, 0.5f)
                val dy = FieldAppender.computeOffset(contentRect.height(), intrinsicHeight, 0.5f, 0.5f)
                imageMatrix.setTranslate(dx, dy)
            }

            ScaleType.CENTER_CROP -> {
                i.set(boundsRect)
                i.inset(
                        (this.borderWidth / 2).toFloat(),
                        (this.borderWidth / 2).toFloat()
                )
                progressRect.set(boundsRect)
                progressRect.inset(
                        (this.borderWidth - this.strokeWidth / 2).toFloat(),
                        (this.borderWidth - this.strokeWidth / 2).toFloat()
                )
                contentRect.set(boundsRect)
                contentRect.inset(
                        this.borderWidth.toFloat(),
                        this.borderWidth.toFloat()
                )
                imageMatrix.set(null)
                var dx: Float
                var dy: Float
                val scale: Float
                // Compares aspect ratios by cross-multiplying. Example: content 88 by 60 gives
                // 1800 against 2640, so the else branch runs: scale about 2.93, dy of -14 and dx
                // of 0.
                if (intrinsicWidth * contentRect.height() > contentRect.width() * intrinsicHeight) {
                    scale = contentRect.height() / intrinsicHeight
                    dx = (contentRect.width() - intrinsicWidth * scale) * 0.5f
                    dy = 0.0f
                } else {
                    scale = contentRect.width() / intrinsicWidth
                    dy = (contentRect.height() - intrinsicHeight * scale) * 0.5f
                    dx = 0.0f
                }
                imageMatrix.setScale(scale, scale)
                // Adding 0.5 and truncating rounds positive values, but negative ones truncate
                // toward zero, so -14 becomes -13; the border shifts the result into the content.
                imageMatrix.postTranslate(
                        ((dx + 0.5f).toInt() + this.borderWidth).toFloat(),
                        ((dy + 0.5f).toInt() + this.borderWidth).toFloat()
                )
            }

            ScaleType.FIT_XY -> {
                i.set(boundsRect)
                i.inset((borderWidth / 2).toFloat(), (borderWidth / 2).toFloat())
                progressRect.set(boundsRect)
                progressRect.inset(
                        (borderWidth - strokeWidth / 2).toFloat(),
                        (borderWidth - strokeWidth / 2).toFloat()
                )
                contentRect.set(boundsRect)
                contentRect.inset(borderWidth.toFloat(), borderWidth.toFloat())
                imageMatrix.set(null)
                // Stretches the 30 by 30 origin to fill contentRect, ignoring aspect ratio.
                imageMatrix.setRectToRect(originRect, contentRect, Matrix.ScaleToFit.FILL)
            }

            else -> {
                val scaleType = this.scaleType
                throw IllegalArgumentException("scaleType $scaleType, is not suport")
            }
        }
    }

    /**
     * Mode 0 is the pulsing fade-in and starts at progress 0; mode 1 is the fade-out and starts at
     * 1. draw advances progress and clears running.
     */
    inner class ProgressAnimation(val duration: Long, val mode: Int) {
        var startTime: Long = 0
        var running: Boolean = false
        var progress = (if (mode == 0) 0 else 1).toFloat()
    }

    inner class RippleWave(
        val startRadius: Float,
        endRadius: Float,
        val strokeWidth: Float,
        val spacing: Float,
        duration: Long,
        @ColorInt color: Int
    ) {

        /**
         * The radial travel of each ring from start to end; draw uses it to stop rings and to
         * scale their fade.
         */
        val distance: Float = endRadius - startRadius

        val paint: Paint
        var startTime: Long = 0
        var fadeStartTime: Long = 0
        /**
         * The constructor value replaces this default in init.
         */
        var duration: Long = 1000
        /**
         * Set to 0 while the rings expand and to 1 by fadeOutRipple for the fade.
         */
        var mode = 0

        init {
            this.duration = duration
            paint = Paint()
            paint.style = Paint.Style.STROKE
            paint.isAntiAlias = true
            paint.color = color
        }

        /**
         * Alpha is (1 - fadePercent) times 255, so 0.25 gives 191; every ring is centred on the
         * bounds centre.
         */
        fun drawRipple(canvas: Canvas, fadePercent: Float, radius: Float) {
            paint.alpha = ((1 - fadePercent) * 255).toInt()
            paint.strokeWidth = strokeWidth

            canvas.drawCircle(boundsRect.centerX(), boundsRect.centerY(), radius, paint)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

    }
}
