/*
 * Draws a ConstraintLayout clipped to a rounded rectangle, with an optional stroke along the same
 * outline. Corner radii come from XML attributes or setCornerRadius and go into an eight-value
 * array, and clipPath is rebuilt from that array when layout changes or radii are set. draw and
 * dispatchDraw both clip the canvas to that path, and dispatchDraw then strokes it after the
 * children when hasBorder is true. The constructor and setStroke keep the paint, the border fields
 * and the will-not-draw flag in step.
 */
package com.lanlatix.frame.commonUi.roundLayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.R

class RoundConstraintLayout: ConstraintLayout {
    /**
     * Holds two values per corner, x radius then y radius, in the order Path.addRoundRect expects:
     * 0–1 top-left, 2–3 top-right, 4–5 bottom-right, 6–7 bottom-left.
     */
    private val cornerRadii = FloatArray(8) // [TL, TR, BR, BL] 四个角的半径
    /**
     * Stays empty until onLayout reports a change or setCornerRadius runs; clipping to an empty
     * path leaves no area to draw into.
     */
    private val clipPath = Path() // 裁剪路径
    private val boundsRect = RectF() // 复用的RectF对象
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE // 描边样式
    }
    private var borderWidth = 0f // 描边宽度
    private var borderColor = Color.TRANSPARENT // 描边颜色

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // 从 XML 属性中获取圆角大小和描边属性
        context.obtainStyledAttributes(attrs, R.styleable.RoundLayout).apply {
            // 优先判断设置全部圆角
            val radius = getDimension(R.styleable.RoundLayout_round_corner_radius, -1f)
            // A uniform radius of 0 or more overrides the per-corner attributes; the -1 default
            // marks it as absent, and only then are the four corner attributes read.
            if (radius >= 0f) {
                setAllCornerRadius(radius)
            } else { // 允许单独设置某个圆角
                // Each corner attribute fills both its x and y slot, so corners are circular; a
                // missing attribute leaves that corner square at 0.
                val tl = getDimension(R.styleable.RoundLayout_round_corner_top_left_radius, 0f)
                cornerRadii[0] = tl
                cornerRadii[1] = tl
                val tr = getDimension(R.styleable.RoundLayout_round_corner_top_right_radius, 0f)
                cornerRadii[2] = tr
                cornerRadii[3] = tr
                val br = getDimension(R.styleable.RoundLayout_round_corner_bottom_right_radius, 0f)
                cornerRadii[4] = br
                cornerRadii[5] = br
                val bl = getDimension(R.styleable.RoundLayout_round_corner_bottom_left_radius, 0f)
                cornerRadii[6] = bl
                cornerRadii[7] = bl
            }

            // A border is drawn only when this width is above 0 and the colour is not transparent,
            // as hasBorder checks.
            borderWidth = getDimension(R.styleable.RoundLayout_round_border_width, 0f)
            borderColor = getColor(R.styleable.RoundLayout_round_border_color, Color.TRANSPARENT)

            // Releases the TypedArray; no attribute can be read from it after this call.
            recycle()
        }

        // This stroke width lasts only until the first dispatchDraw with a border, which replaces
        // it with twice borderWidth.
        borderPaint.strokeWidth = borderWidth
        borderPaint.color = borderColor

        // 启用裁剪
        setClipChildren(true)
        setClipToPadding(true)

        // The flag is cleared only when the XML gives a visible border; setStroke later recomputes
        // it both ways from hasBorder.
        if (hasBorder()) {
            setWillNotDraw(false) // 确保描边能被绘制
        }
    }

    /**
     * 设置全部的圆角半径
     */
    private fun setAllCornerRadius(radius: Float) {
        for (i in cornerRadii.indices) {
            cornerRadii[i] = radius
        }
    }

    /**
     * Children and border are clipped to the same path, so the stroke's outer half is cut off; the
     * stroke is drawn at twice the border width so the full border width shows inside the edge.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Saving before the clip and restoring in finally keeps the clip from affecting anything
        // drawn after this view, even if a child's drawing throws.
        val saveCount = canvas.save()
        try {
            canvas.clipPath(clipPath) // 裁剪子视图和描边到圆角裁剪路径内
            super.dispatchDraw(canvas)
            // 绘制描边
            if (hasBorder()) {
                // Example: borderWidth 2 gives a 4-pixel stroke centred on the edge; the outer 2
                // pixels fall outside clipPath, so 2 pixels stay visible.
                borderPaint.strokeWidth = borderWidth * 2
                canvas.drawPath(clipPath, borderPaint)
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Clips the whole view, background and foreground included, to the rounded path; dispatchDraw
     * runs inside this and clips to the same path again, which changes nothing.
     */
    override fun draw(canvas: Canvas) {
        val saveCount = canvas.save()
        try {
            // 裁剪到圆角路径内
            canvas.clipPath(clipPath)
            super.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // 更新裁剪路径（确保大小变化时路径同步更新）
        if (changed) {
            clipPath.reset()
            boundsRect.set(0f, 0f, width.toFloat(), height.toFloat())
            clipPath.addRoundRect(boundsRect, cornerRadii, Path.Direction.CW)
        }
    }

    /**
     * 检查是否需要绘制描边 (宽度大于0且颜色不为透明)
     */
    fun hasBorder(): Boolean {
        return borderWidth > 0 && borderColor != Color.TRANSPARENT
    }

    /**
     * 设置圆角半径
     */
    fun setCornerRadius(topLeftRadius: Float, topRightRadius: Float,
                                 bottomRightRadius: Float, bottomLeftRadius: Float) {
        // 保存各角半径 - 每个角需要两个值 (x和y半径)
        cornerRadii[0] = topLeftRadius    // 左上角 x
        cornerRadii[1] = topLeftRadius    // 左上角 y
        cornerRadii[2] = topRightRadius   // 右上角 x
        cornerRadii[3] = topRightRadius   // 右上角 y
        cornerRadii[4] = bottomRightRadius // 右下角 x
        cornerRadii[5] = bottomRightRadius // 右下角 y
        cornerRadii[6] = bottomLeftRadius  // 左下角 x
        cornerRadii[7] = bottomLeftRadius  // 左下角 y

        // Uses the current width and height; before the first layout both are 0, so the path stays
        // empty until onLayout rebuilds it.
        clipPath.reset()
        boundsRect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.addRoundRect(boundsRect, cornerRadii, Path.Direction.CW)

        invalidate() // 触发重绘
    }

    /**
     * 设置描边属性
     */
    fun setStroke(width: Float, color: Int) {
        // Unlike the constructor, this can also set the will-not-draw flag back to true when the
        // new border is invisible.
        this.borderWidth = width
        this.borderColor = color
        // 更新画笔属性
        borderPaint.apply {
            strokeWidth = width
            this.color = color
        }
        // 重设绘制标记
        setWillNotDraw(!hasBorder())
        invalidate() // 触发重绘
    }
}
