/*
 * Animates gift views that fall down this FrameLayout along random zigzag paths. startFalling
 * inflates a gift, sizes it, and lets the caller decorate it. It then builds a path inside the
 * area from getAvailableArea, stores it in pathMap under the caller's tag, and runs a linear
 * ValueAnimator along the path length. The giftfalling listeners receive the animator values, the
 * gift and this layout. Size, speed and wave settings come from XML attributes or setters and are
 * read each time startFalling builds a path, so changes affect only later falls.
 */
package com.lanlatix.weparty.room.gift.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import applog.Logger
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.room.R
import giftfalling.AnimatorClickListener
import giftfalling.FallingAnimatorListener
import giftfalling.FallingUpdateListener
import giftfalling.GiftPath
import kotlin.random.Random
import app.ui.visibility.ViewVisibilityUtils

/**
 * 礼物区域View
 *
 */
class GiftFallingLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private val DEFAULT_FALLING_SPEED = ScreenUtil.dpToPx(280f)
        private val DEFAULT_MIN_WAVE_SIZE = ScreenUtil.dpToPx(40f)
        private val DEFAULT_MAX_WAVE_SIZE = ScreenUtil.dpToPx(80f)
        private val DEFAULT_GIFT_WIDTH = ScreenUtil.dpToPx(90f)
        private val DEFAULT_GIFT_HEIGHT = ScreenUtil.dpToPx(90f)
        private val DEFAULT_BOTTOM_LINE = ScreenUtil.dpToPx(100f)

        private const val TAG = "GiftFallingLayout"

        /**
         * 礼物下落
         * giftVieTag 用于记录该礼物的下落路径
         */
        fun startFalling(view: GiftFallingLayout, @LayoutRes layoutId: Int,  decorator: (View) -> Unit, giftVieTag: String) {
            // Without a window the layout has no usable measured size, so the call only logs and
            // adds nothing.
            if (!view.isAttachedToWindow) {
                Logger.w(TAG, "startFalling return, for view is not attached to Window")
                return
            }

            // Inflated without a parent, so addView gives it FrameLayout default params, which
            // makes the cast below hold.
            val gift =
                LayoutInflater.from(view.context).inflate(layoutId, null, false)
            gift.tag = null
            view.addView(gift)
            val params = gift.layoutParams as LayoutParams
            params.width = view.giftWidth
            params.height = view.giftHeight
            gift.layoutParams = params
            ViewVisibilityUtils.show(gift)

            // Runs after sizing and before the animation starts, so the decorator sees final
            // layout params.
            decorator.invoke(gift)


            //计算礼物区域
            var giftPath: GiftPath? = null
            val rect = view.getAvailableArea()
            // An inverted area, such as a layout narrower than one gift, builds no path and starts
            // no animation.
            if (rect.left <= rect.right && rect.top <= rect.bottom) {
                val showPath = Path()
                val touchPath = Path()
                // Each loop pass draws one wave of two segments, so height is split into
                // waveCount*2 steps; for example, 1000px with 10 waves gives eachH 50.
                val eachH = rect.height() / view.waveCount / 2
                // Start x is random, with both edges included.
                var x = rect.left.rangeTo(rect.right).random()
                var y = rect.top
                showPath.moveTo(x.toFloat(), y.toFloat())
                touchPath.moveTo(x.toFloat(), y.toFloat())
                // Continues only while a full two-step wave still fits above the bottom, so the
                // last wave can end short of rect.bottom.
                while (y + eachH * 2 <= rect.bottom) {
                    // A random direction and size within [minWaveSize, maxWaveSize] are clamped to
                    // the edge; for example, x=100, left edge 45 and offset -80 give -55, so
                    // newX=45.
                    val left = if (Random.nextBoolean()) {
                        val offset = view.minWaveSize.rangeTo(view.maxWaveSize).random()
                        // 避免超出可用区域
                        if (x + offset > rect.right) {
                            rect.right - x
                        } else {
                            offset
                        }
                    } else {
                        val offset = -view.minWaveSize.rangeTo(view.maxWaveSize).random()
                        if (x + offset < rect.left) {
                            rect.left - x
                        } else {
                            offset
                        }
                    }
                    val newX: Int = x + left
                    y += eachH
                    showPath.lineTo(newX.toFloat(), y.toFloat())
                    // The second half-wave picks its own direction from newX with the same
                    // clamping.
                    val right = if (Random.nextBoolean()) {
                        val offset = view.minWaveSize.rangeTo(view.maxWaveSize).random()
                        //避免超出可用区域
                        if (newX + offset > rect.right) {
                            rect.right - newX
                        } else {
                            offset
                        }
                    } else {
                        val offset = -view.minWaveSize.rangeTo(view.maxWaveSize).random()
                        if (newX + offset < rect.left) {
                            rect.left - newX
                        } else {
                            offset
                        }
                    }
                    x = newX + right
                    y += eachH
                    showPath.lineTo(x.toFloat(), y.toFloat())
                    // A relative quad: the control point is offset (left, eachH) and the end point
                    // is offset (left + right, 2*eachH) from the current point.
                    touchPath.rQuadTo(left.toFloat(), eachH.toFloat(), (left + right).toFloat(), (eachH * 2).toFloat())
                }
                giftPath = GiftPath(showPath, touchPath)
            }
            //礼物区域
            if (null != giftPath) {
                // The path is kept under the caller's tag, replacing any earlier path with that
                // tag; the linked map keeps insertion order.
                view.pathMap[giftVieTag] = giftPath
                val measure = PathMeasure()
                measure.setPath(giftPath.path, false)
                val pathLength = measure.length
                // A zero length means the loop drew no wave; then no animator starts and no click
                // listener is set.
                if (pathLength > 0) {
                    //屏幕高度 除 速度px/s计算得秒
                    val second = (ScreenUtil.getScreenHeight().toFloat() / view.fallingSpeed)
                    //单位转换
                    val animator = ValueAnimator.ofFloat(0f, pathLength)
                    // The duration comes from screen height divided by speed, not from path
                    // length, so longer paths move faster; for example, 2000px at 840px/s gives
                    // 2380ms.
                    animator.duration = (second * 1000).toLong()
                    animator.interpolator = LinearInterpolator()
                    animator.addListener(FallingAnimatorListener(gift, true, view, giftVieTag))
                    animator.addUpdateListener(FallingUpdateListener(measure, view, gift))
                    animator.start()
                    // Clicks are handed to a listener that holds this animator.
                    gift.setOnClickListener(AnimatorClickListener(animator, 0))
                }
            }
        }
    }

    //礼物宽高
    var giftWidth = DEFAULT_GIFT_WIDTH
    /**
     * Used both for the gift's layout params and for the area margins, so a change moves where
     * paths may run.
     */
    var giftHeight = DEFAULT_GIFT_HEIGHT

    var fallingSpeed = DEFAULT_FALLING_SPEED
    /**
     * Sets how many waves share the area height.
     */
    var waveCount = 10
    var minWaveSize = DEFAULT_MIN_WAVE_SIZE
    var maxWaveSize = DEFAULT_MAX_WAVE_SIZE
    var bottomLine = DEFAULT_BOTTOM_LINE
    internal var endSize = ScreenUtil.dpToPx(36f)
    /**
     * Stays -1 until setEndPosition is called.
     */
    internal var endX = -1
    internal var endY = -1
    internal val pathMap = linkedMapOf<String, GiftPath>()

    /**
     * For a 1080x2000 layout with 270px gifts and bottomLine 300: left 135, right 945, top -270
     * (one gift above the view), bottom 1565.
     */
    private fun getAvailableArea(): Rect {
        val left = giftWidth / 2
        val top = -giftHeight
        val right = measuredWidth - left
        //用于设置bottom，应为有个礼物下落的总区域可以设置
        val bottom = measuredHeight - bottomLine - giftHeight / 2
        return Rect(left, top, right, bottom)
    }

    init {
        // XML attributes override the dp defaults from the companion.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GiftFallingLayout)
        giftWidth = typedArray.getDimensionPixelSize(R.styleable.GiftFallingLayout_giftWidth, DEFAULT_GIFT_WIDTH)
        giftHeight = typedArray.getDimensionPixelSize(R.styleable.GiftFallingLayout_giftWidth, DEFAULT_GIFT_WIDTH)
        fallingSpeed = typedArray.getDimensionPixelSize(R.styleable.GiftFallingLayout_fallingSpeed, DEFAULT_FALLING_SPEED)
        waveCount = typedArray.getInteger(R.styleable.GiftFallingLayout_waveCount, 10)
        minWaveSize = typedArray.getDimensionPixelSize(R.styleable.GiftFallingLayout_minWaveSize, DEFAULT_MIN_WAVE_SIZE)
        maxWaveSize = typedArray.getDimensionPixelSize(R.styleable.GiftFallingLayout_maxWaveSize, DEFAULT_MAX_WAVE_SIZE)
        bottomLine = typedArray.getDimensionPixelSize(R.styleable.GiftFallingLayout_bottomLine, DEFAULT_BOTTOM_LINE)
        // The TypedArray is released once all values are read.
        typedArray.recycle()

        val paint = Paint()
        paint.color = Color.CYAN
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 15f

        val paint1 = Paint()
        paint1.color = Color.CYAN
        paint1.style = Paint.Style.STROKE
        paint1.strokeWidth = 15f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    fun setEndPosition(x: Int, y: Int) {
        endX = x
        endY = y
    }

    fun setEndSize(size: Int) {
        endSize = size
    }

    /**
     * A null argument keeps the current value.
     */
    fun setFallingStyle(speed: Int? = null, waveCount: Int? = null, minWaveSize: Int? = null, maxWaveSize: Int? = null, bottomLine: Int? = null) {
        speed?.let { fallingSpeed = it }
        waveCount?.let { this.waveCount = it }
        minWaveSize?.let { this.minWaveSize = it }
        maxWaveSize?.let { this.maxWaveSize = it }
        bottomLine?.let { this.bottomLine = it }
    }

    fun setGiftSize(width: Int, height: Int) {
        giftWidth = width
        giftHeight = height
    }
}
