/*
 * Draws a two-sided bar: a left shape grows from the left edge and a right shape from the right
 * edge. Each shape has a rounded cap and a slanted inner edge, is filled with a two-color
 * gradient, and takes its width from leftValue and rightValue. onSizeChanged records the size,
 * rebuilds the paths and redraws a stripe bitmap, and setLeftRightValue rebuilds the paths and
 * invalidates. setSlopeOffset and setLeftRightMinWidth only store values, so they take effect at
 * the next size change or value update.
 */
package com.lanlatix.weparty.norvovo.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import kotlin.math.max
import kotlin.math.min

class PkProgress : View {
    private var cachedBitmap: Bitmap? = null
    private var cachedWidth = 0
    private var cachedHeight = 0
    private var slopeOffset = 20

    /**
     * Equal defaults give a 50/50 split before any value is set.
     */
    private var leftValue = 100L
    private var rightValue = 100L

    private val leftPaint = Paint()
    private val leftColors = arrayOf(Color.parseColor("#FF382B"), Color.parseColor("#FFF854"))
    private val leftPositions = arrayOf(0f, 1f)
    private val leftPath = Path()
    private var leftMinWidth = 100

    private val rightPaint = Paint()
    private val rightColors = arrayOf(Color.parseColor("#024FE3"), Color.parseColor("#2AE5FF"))
    private val rightPositions = arrayOf(0f, 1f)
    private val rightPath = Path()
    private var rightMinWidth = 100

    private val stripeSpacing = 20f
    private val stripePaint = Paint()  // 用于绘制条纹的画笔
    private val bitmapPaint = Paint()

    // 渐变颜色
    private val animColors = intArrayOf(
        Color.parseColor("#FFFFFF"),
        Color.parseColor("#00FFFFFF"),
        Color.parseColor("#FFFFFF")
    )

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        leftPaint.color = Color.BLACK
        leftPaint.isAntiAlias = true
        leftPaint.isDither = true
        leftPaint.isFilterBitmap = true
        leftPaint.style = Paint.Style.FILL

        rightPaint.isAntiAlias = true
        rightPaint.isDither = true
        rightPaint.isFilterBitmap = true
        rightPaint.strokeJoin = Paint.Join.ROUND
        rightPaint.strokeCap = Paint.Cap.ROUND
        rightPaint.style = Paint.Style.FILL

        stripePaint.color = Color.WHITE
        stripePaint.strokeWidth = 10f
        // 10% of full alpha, which is 25 after truncation, so the stripes only lightly tint the
        // fill.
        stripePaint.alpha = (255 * 0.1f).toInt()
        stripePaint.isAntiAlias = true
        stripePaint.isDither = true
        stripePaint.isFilterBitmap = true
        stripePaint.style = Paint.Style.FILL_AND_STROKE

        bitmapPaint.isAntiAlias = true
        bitmapPaint.isFilterBitmap = true
        // SRC_ATOP draws the bitmap only where the destination already has pixels, so the stripes
        // land on the two shapes and not on the transparent background.
        bitmapPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
    }

    override fun onDraw(canvas: Canvas) {
        // The offscreen layer lets SRC_ATOP see only this view's shapes and not what lies beneath
        // them; restoring the layer composites it at alpha 250 of 255.
        val saved = canvas.saveLayerAlpha(RectF(0f, 0f, cachedWidth.toFloat(), cachedHeight.toFloat()), 250)
        super.onDraw(canvas)

        canvas.drawPath(leftPath, leftPaint)
        canvas.drawPath(rightPath, rightPaint)

        /**------条纹------**/
        cachedBitmap?.let { canvas.drawBitmap(it, 0f, 0f, bitmapPaint) }

        canvas.restoreToCount(saved)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        cachedWidth = width
        cachedHeight = height
        updateProgressShapes()

        // Frees the old bitmap's pixels before it is replaced by one for the new size.
        cachedBitmap?.recycle()
        // Stripe bitmap is rebuilt for each size; none is made when the width or height is zero.
        cachedBitmap = if (cachedWidth > 0 && cachedHeight > 0) {
            Bitmap.createBitmap(cachedWidth, cachedHeight, Bitmap.Config.ARGB_8888)
        } else {
            null
        }
        cachedBitmap?.let {
            val canvas = Canvas(it)
            // The loop is inclusive. For a width of 300 this gives 16, so 17 lines are drawn, the
            // last starting past the right edge so that the slanted stripes still cover the full
            // width.
            val stripeCount = (canvas.width.toFloat() / (stripeSpacing) + 1).toInt()
            for (i in 0..stripeCount) {
                stripePaint.xfermode = null
                val startX = i * stripeSpacing
                // Each stripe leans one spacing to the right, running from (startX + 20, 0) at the
                // top down to (startX, height).
                canvas.drawLine(startX + stripeSpacing * 1, 0f, startX, canvas.height.toFloat(), stripePaint)
            }
        }
    }

    public fun setSlopeOffset(value: Int) {
        slopeOffset = value
    }
    public fun setLeftRightMinWidth(leftWidth: Int, rightWidth: Int) {
        leftMinWidth = leftWidth
        rightMinWidth = rightWidth
    }


    public fun setLeftRightValue(left: Long, right: Long) {
        leftValue = left
        rightValue = right
        updateProgressShapes()
        postInvalidate()
    }

    private fun updateProgressShapes() {
        // 宽度为0（尚未布局）时清空图形，等onSizeChanged时再计算
        if (cachedWidth == 0) {
            leftPath.reset()
            leftPaint.setShader(null)
            rightPath.reset()
            rightPaint.setShader(null)
            return
        }
        val leftMaxWidth = cachedWidth - rightMinWidth
        val leftViewWidth = if (leftValue == 0L && rightValue == 0L) {
            // 不包含进度时，使用50%的长度
            min(max(leftMinWidth, (cachedWidth * 0.5f).toInt()), leftMaxWidth)
        } else {
            // The left share of the total is clamped to [leftMinWidth, width - rightMinWidth]. For
            // example, with width 300 and minimums of 50, values 30 and 70 give 90, while 1 and 99
            // give 3, which is raised to 50. If the minimums add up to more than the width, min()
            // lets the upper bound win.
            min(max(leftMinWidth, (cachedWidth * (leftValue / (leftValue + rightValue).toFloat())).toInt()), leftMaxWidth)
        }
        val containerRect = RectF(0f, 0f, leftViewWidth.toFloat(), cachedHeight.toFloat())
        leftPath.reset()
        Path().run {
            moveTo(containerRect.height() / 2, containerRect.top)
            val circleRect = RectF(containerRect.left, containerRect.top, containerRect.height(), containerRect.height())
            // A semicircle in the height-sized square at the left, swept counterclockwise from top
            // to bottom, forms the rounded left cap.
            addArc(circleRect, -90f, -180f)
            // The inner edge slants, with x at width + slopeOffset at the bottom and width -
            // slopeOffset at the top.
            lineTo(containerRect.width() + slopeOffset, containerRect.height())
            lineTo(containerRect.width() - slopeOffset, containerRect.top)
            lineTo(containerRect.height() / 2, containerRect.top)
            leftPath.set(this)
        }
        // The gradient extends to right + slopeOffset so that the full color range reaches the
        // slanted tip.
        leftPaint.setShader(LinearGradient(containerRect.left, 0f, containerRect.right + slopeOffset, 0f,
            leftColors.toIntArray(), leftPositions.toFloatArray(),
            Shader.TileMode.REPEAT))
        // 右侧
        val rightMaxWidth = cachedWidth - leftMinWidth
        val rightViewWidth = if (leftValue == 0L && rightValue == 0L) {
            min(max(rightMinWidth, (cachedWidth * 0.5f).toInt()), rightMaxWidth)
        } else {
            min(max(rightMinWidth, (cachedWidth * (rightValue / (leftValue + rightValue).toFloat())).toInt()), rightMaxWidth)
        }
        // The right shape is anchored to the right edge. With widths 90 and 210 on 300, it starts
        // at 90, and both diagonals run from x + slopeOffset at the bottom to x - slopeOffset at
        // the top, so the two shapes share one edge.
        val myContainerRect = RectF((cachedWidth - rightViewWidth).toFloat(), 0f, cachedWidth.toFloat(), cachedHeight.toFloat())
        rightPath.reset()
        Path().run {
            moveTo(myContainerRect.right - myContainerRect.height() / 2, myContainerRect.top)
            val circleRect = RectF(myContainerRect.right - myContainerRect.height(), myContainerRect.top,
                myContainerRect.right, myContainerRect.bottom)
            // A clockwise sweep through the right side forms the mirrored rounded cap.
            addArc(circleRect, -90f, 180f)
            lineTo(myContainerRect.left + slopeOffset, myContainerRect.bottom)
            lineTo(myContainerRect.left - slopeOffset, myContainerRect.top)
            lineTo(myContainerRect.right - myContainerRect.height() / 2, myContainerRect.top)
            rightPath.set(this)
        }
        // The gradient runs from right to left, so the first color sits at the outer end,
        // mirroring the left shape.
        rightPaint.setShader(LinearGradient(myContainerRect.right, 0f, myContainerRect.left - slopeOffset, 0f,
            rightColors.toIntArray(), rightPositions.toFloatArray(),
            Shader.TileMode.REPEAT))

    }
}
