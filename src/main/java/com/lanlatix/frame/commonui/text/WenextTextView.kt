/*
 * Draws text in up to three passes over AppCompatTextView's own drawing: an optional shadow pass,
 * an optional outline pass, and a final fill pass that is either plain or shaded by a multi-stop
 * linear gradient. Each pass copies settings from one of three private Paint templates onto the
 * view's text paint, calls super.onDraw, and then puts the saved values back. The templates are
 * rebuilt by initPaints, which the constructor, onSizeChanged and each setter call after updating
 * the shared fields. Because the gradient shaders are sized from lineHeight or width,
 * onSizeChanged rebuilds them once the real size is known.
 */
package com.lanlatix.frame.commonui.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.commonui.R
import resource.ResourceUtils

open class WenextTextView : AppCompatTextView {
    private var strokeColor: Int
    private var strokeWidth: Float
    private var shadowDx: Float
    private var shadowDy: Float
    private var shadowRadius: Float
    private var shadowColor: Int
    /**渐变色方向 0表示垂直 另外表示水平**/
    private val gradientOrientation: Int
    /**
     * These two arrays form a pair. The constructor stores them only with equal lengths, but the
     * setter may store unequal or empty arrays, which initPaints and onDraw then treat as no
     * gradient.
     */
    private var gradientColors: Array<Int>? = null
    private var gradientPositions: Array<Float>? = null

    /**
     * Template for the outline pass; its shader is the only part that reaches a different colour
     * than the text.
     */
    private val gradientStrokePaint = Paint()
    private val fillPaint = Paint()
    private val shadowPaint = Paint()
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)

    /**
     * Defaults are zero widths and offsets, with black for both colours, so without attributes
     * neither the shadow pass nor the outline pass runs.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.WenextTextView, 0, 0)
        strokeColor = typedArray.getColor(R.styleable.WenextTextView_stroke_color, ResourceUtils.getColor(R.color.black))
        strokeWidth = typedArray.getDimension(R.styleable.WenextTextView_stroke_width, 0f)

        shadowDx = typedArray.getFloat(R.styleable.WenextTextView_shadow_dx, 0f)
        shadowDy = typedArray.getFloat(R.styleable.WenextTextView_shadow_dy, 0f)
        shadowRadius = typedArray.getFloat(R.styleable.WenextTextView_shadow_radius, 0f)
        shadowColor = typedArray.getColor(R.styleable.WenextTextView_shadow_color, ResourceUtils.getColor(R.color.black))

        val gradientColorsS = typedArray.getString(R.styleable.WenextTextView_gradient_colors)
        val gradientPositionsS = typedArray.getString(R.styleable.WenextTextView_gradient_position)
        gradientOrientation = typedArray.getInt(R.styleable.WenextTextView_gradient_orientation, 0)

        // A gradient is taken only when both strings exist and give the same non-zero count after
        // splitting. For example, "#FF0000,#0000FF," with "0,1" gives two colours and two
        // positions, because trailing empty entries are dropped. Malformed colour or number
        // entries throw from the constructor.
        if (gradientColorsS != null && gradientPositionsS != null) {
            val gradientColors = gradientColorsS.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val gradientPositions = gradientPositionsS.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (gradientColors.isNotEmpty() && gradientColors.size == gradientPositions.size) {
                // 初始化颜色
                this.gradientColors = gradientColors.map { Color.parseColor(it) }.toTypedArray()
                // 初始化位置
                this.gradientPositions = gradientPositions.map { it.toFloat() }.toTypedArray()
                // The plain text colour becomes white whenever a gradient is parsed; passes that
                // set no shader, such as the shadow pass, draw in this colour.
                setTextColor(Color.WHITE)
            }
        }

        typedArray.recycle()
        // This runs before layout, so width is still 0 and a horizontal gradient has no extent
        // until onSizeChanged rebuilds it.
        initPaints()
    }

    /**
     * Rebuilds all three templates from the current fields and schedules a redraw; it reads
     * lineHeight and width, so the shaders follow the layout at the time of the call.
     */
    private fun initPaints() {
        shadowPaint.apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            strokeWidth = this@WenextTextView.strokeWidth
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL_AND_STROKE

            // A shadow needs both offsets positive, the same test onDraw uses; dx=2 with dy=0, or
            // any negative offset, gives none.
            if (shadowDx > 0 && shadowDy > 0) {
                setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
            } else {
                clearShadowLayer()
            }
        }

        gradientStrokePaint.apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            strokeWidth = this@WenextTextView.strokeWidth
            // Both stops are strokeColor and the tile mode is CLAMP, so this shader paints solid
            // strokeColor everywhere.
            shader = LinearGradient(0f, 0f, 0f, lineHeight.toFloat(), strokeColor, strokeColor, Shader.TileMode.CLAMP)
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
            xfermode = this@WenextTextView.xfermode
        }

        fillPaint.apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            // Uses the same validity test as onDraw: both arrays non-empty and of equal length,
            // otherwise the shader is cleared.
            if (gradientColors.isNullOrEmpty() || gradientPositions.isNullOrEmpty()
                || gradientColors!!.size != gradientPositions!!.size
            ) {
                shader = null
            } else {
                // The vertical gradient spans one line height from the top of the canvas, so on
                // multi-line text the lines below the first take the clamped last colour.
                if (gradientOrientation == 0) {
                    shader = LinearGradient(0f,
                        0f,
                        0f,
                        lineHeight.toFloat(),
                        gradientColors!!.toIntArray(),
                        gradientPositions!!.toFloatArray(),
                        Shader.TileMode.CLAMP)
                } else {
                    // The horizontal gradient spans the view width at the time of the call.
                    shader = LinearGradient(0f,
                        0f,
                        width.toFloat(),
                        0f,
                        gradientColors!!.toIntArray(),
                        gradientPositions!!.toFloatArray(),
                        Shader.TileMode.CLAMP)
                }
            }
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
        }

        gradientStrokePaint.xfermode = xfermode
        postInvalidate()
    }

    /**
     * The final pass runs on both branches, so the text is drawn one to three times, with each
     * later pass painting over the earlier ones.
     */
    override fun onDraw(canvas: Canvas) {
        if (shadowDx > 0 && shadowDy > 0) { // 有阴影绘制阴影
            // Saves each field this pass changes, so the later passes and the next frame start
            // from the paint's own state.
            val isAntiAliasBackup = paint.isAntiAlias
            val isDitherBackup = paint.isDither
            val isFilterBitmapBackup = paint.isFilterBitmap
            val widthBackup = paint.strokeWidth
            val strokeBackupColor = textColors
            val strokeJoinBackup = paint.strokeJoin
            val strokeCapBackup = paint.strokeCap
            val styleBackup = paint.style

            paint.isAntiAlias = shadowPaint.isAntiAlias
            paint.isDither = shadowPaint.isDither
            paint.isFilterBitmap = shadowPaint.isFilterBitmap
            paint.strokeWidth = shadowPaint.strokeWidth
            paint.strokeJoin = shadowPaint.strokeJoin
            paint.strokeCap = shadowPaint.strokeCap
            paint.style = shadowPaint.style
            // The shadow is set from the fields. The clearShadowLayer call after drawing keeps it
            // out of the outline and fill passes.
            paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
            super.onDraw(canvas)

            paint.isAntiAlias = isAntiAliasBackup
            paint.isDither = isDitherBackup
            paint.isFilterBitmap = isFilterBitmapBackup
            paint.strokeWidth = widthBackup
            paint.strokeJoin = strokeJoinBackup
            paint.strokeCap = strokeCapBackup
            paint.style = styleBackup
            paint.clearShadowLayer()
        }
        // The stroke style traces glyph edges in the outline colour. The fill pass then covers the
        // inner half of that stroke, so about half of strokeWidth stays visible outside the
        // glyphs.
        if (strokeWidth > 0) {
            val isAntiAliasBackup = paint.isAntiAlias
            val isDitherBackup = paint.isDither
            val isFilterBitmapBackup = paint.isFilterBitmap

            val oldStrokeWidth = paint.strokeWidth
            val oldShader = paint.shader
            val strokeJoinBackup = paint.strokeJoin
            val strokeCapBackup = paint.strokeCap
            val styleBackup = paint.style

            paint.isAntiAlias = gradientStrokePaint.isAntiAlias
            paint.isDither = gradientStrokePaint.isDither
            paint.isFilterBitmap = gradientStrokePaint.isFilterBitmap
            paint.strokeWidth = gradientStrokePaint.strokeWidth
            // Copying the shader makes the outline take strokeColor instead of the text colour.
            paint.shader = gradientStrokePaint.shader
            paint.strokeJoin = gradientStrokePaint.strokeJoin
            paint.strokeCap = gradientStrokePaint.strokeCap
            paint.style = gradientStrokePaint.style
            super.onDraw(canvas)

            paint.isAntiAlias = isAntiAliasBackup
            paint.isDither = isDitherBackup
            paint.isFilterBitmap = isFilterBitmapBackup
            paint.strokeWidth = oldStrokeWidth
            paint.shader = oldShader
            paint.strokeJoin = strokeJoinBackup
            paint.strokeCap = strokeCapBackup
            paint.style = styleBackup
            paint.clearShadowLayer()
        }
        // With no valid gradient, the last pass is an ordinary draw with the restored paint and
        // text colour.
        if (gradientColors.isNullOrEmpty() || gradientPositions.isNullOrEmpty() || gradientColors!!.size != gradientPositions!!.size) {
            super.onDraw(canvas)
        } else {
            val isAntiAliasBackup = paint.isAntiAlias
            val isDitherBackup = paint.isDither
            val isFilterBitmapBackup = paint.isFilterBitmap
            val oldShader = paint.shader
            val strokeJoinBackup = paint.strokeJoin
            val strokeCapBackup = paint.strokeCap
            val styleBackup = paint.style

            paint.isAntiAlias = fillPaint.isAntiAlias
            paint.isDither = fillPaint.isDither
            paint.isFilterBitmap = fillPaint.isFilterBitmap
            // For this pass, the fill shader supplies the glyph colours in place of the text
            // colour.
            paint.shader = fillPaint.shader
            paint.strokeJoin = fillPaint.strokeJoin
            paint.strokeCap = fillPaint.strokeCap
            paint.style = fillPaint.style
            super.onDraw(canvas)

            paint.isAntiAlias = isAntiAliasBackup
            paint.isDither = isDitherBackup
            paint.isFilterBitmap = isFilterBitmapBackup
            // Restoring the shader keeps the gradient out of the next frame's shadow pass.
            paint.shader = oldShader
            paint.strokeJoin = strokeJoinBackup
            paint.strokeCap = strokeCapBackup
            paint.style = styleBackup
        }
    }

    /**
     * Re-running both setters rebuilds the templates with the new lineHeight and width. A missing
     * gradient becomes empty arrays here, which the draw checks treat as no gradient.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        setStroke(strokeColor, strokeWidth)
        setVerticalLinearGradient(gradientColors?.toList() ?: listOf(), gradientPositions?.toList() ?: listOf())
    }

    /**
     * Nothing is drawn unless both dx and dy are positive.
     */
    fun setShadow(radius: Float, dx: Float, dy: Float, color: Int) {
        shadowRadius = radius
        shadowDx = dx
        shadowDy = dy
        shadowColor = color
        initPaints()
    }

    /**
     * Changes only shadowPaint and does not redraw. The next initPaints call replaces the shadow
     * layer with the field values, and Color.parseColor throws on strings it cannot parse.
     */
    fun setShadowLayer(radius: Float, dx: Float, dy: Float, color: String) {
        shadowPaint.setShadowLayer(radius, dx, dy, Color.parseColor(color))
    }

    /**
     * A width of 0 or less turns the outline pass off.
     */
    fun setStroke(color: Int, width: Float) {
        strokeColor = color
        strokeWidth = width
        initPaints()
    }

    /**
     * Direction still follows gradientOrientation. Empty lists, or lists of unequal length, turn
     * the gradient off without error, and unlike the constructor this does not set the text colour
     * to white.
     */
    fun setVerticalLinearGradient(colors: List<Int>, positions: List<Float>) {
        gradientColors = colors.toTypedArray()
        gradientPositions = positions.toTypedArray()
        initPaints()
    }

    /**
     * Replaces both colours and rebuilds the templates; the shadow still shows only with positive
     * offsets.
     */
    fun setColors(strokeColor: Int, shadowColor: Int) {
        this.strokeColor = strokeColor
        this.shadowColor = shadowColor
        initPaints()
    }
}
