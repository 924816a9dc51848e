/*
 * An image view whose content is a single circular progress drawable, with inner and outer borders
 * and a ripple effect. The constructor reads the styled attributes into fields, then
 * updateDrawable copies those fields onto the drawable. The setters change a field and then either
 * push that one value straight to the drawable or run updateDrawable again. The view keeps its own
 * logical scale type while the superclass is mostly given FIT_XY, so the drawable does its own
 * scaling within the full bounds.
 */
package com.lanlatix.frame.commonui.imageview

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.frame.commonui.R
import app.ui.circle.CircleProgressDrawable as CircleDrawable

class CircleRippleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    /**
     * Holds the logical scale type requested by callers, which can differ from the one passed to
     * the superclass.
     */
    private var scaleType: ScaleType? = null
    private var rippleSpeed: Long = 0
    private var rippleSpace = 0f
    private var rippleColor = 0
    private var rippleWidth = 0f
    private var rippleStartAlphaDuration: Long = 0
    private var rippleEndAlphaDuration: Long = 0
    private val shaderOuterBorder: Boolean
    private var outerBorderWidth = 0
    private var outerBorderColor = 0
    private var innerBorderWidth = 0
    private var innerBorderColor = 0
    private val drawable: CircleDrawable

    public override fun drawableStateChanged() {
        super.drawableStateChanged()
        invalidate()
    }

    fun getInnerBorderWidth(): Int {
        return innerBorderWidth
    }

    fun getOuterBorderColor(): Int {
        return outerBorderColor
    }

    fun getOuterBorderWidth(): Int {
        return outerBorderWidth
    }

    /**
     * Returns the logical scale type, not the one passed to the superclass.
     */
    override fun getScaleType(): ScaleType {
        return scaleType!!
    }

    init {
        val a =
            context.obtainStyledAttributes(attrs, R.styleable.CircleRippleImageView, defStyle, 0)
        // The attribute's integer is used as an index into scaleTypes, so 6 selects CENTER_CROP;
        // when the attribute is absent (-1), CENTER_CROP is used.
        val index = a.getInt(R.styleable.CircleRippleImageView_android_scaleType, -1)
        if (index >= 0) {
            setScaleType(scaleTypes[index])
        } else {
            setScaleType(ScaleType.CENTER_CROP)
        }
        // Negative widths are clamped to 0; the defaults are 10 px for the outer border and 3 px
        // for the inner border.
        outerBorderWidth =
            a.getDimensionPixelSize(R.styleable.CircleRippleImageView_outer_border_width, 10)
        if (outerBorderWidth < 0) {
            outerBorderWidth = 0
        }
        outerBorderColor = a.getColor(
            R.styleable.CircleRippleImageView_outer_border_color,
            521855981
        )
        innerBorderWidth =
            a.getDimensionPixelSize(R.styleable.CircleRippleImageView_inner_border_width, 3)
        if (innerBorderWidth < 0) {
            innerBorderWidth = 0
        }
        innerBorderColor = a.getColor(
            R.styleable.CircleRippleImageView_inner_border_color,
            521855981
        )
        a.getBoolean(R.styleable.CircleRippleImageView_circle_background, false)
        rippleSpeed = a.getInt(R.styleable.CircleRippleImageView_ripple_speed, 500).toLong()
        rippleSpace =
            a.getDimensionPixelSize(R.styleable.CircleRippleImageView_ripple_space, 5).toFloat()
        rippleColor = a.getColor(R.styleable.CircleRippleImageView_ripple_color, Color.WHITE)
        // White is treated as "not set", so an explicit white ripple color is also replaced by the
        // default color.
        if (rippleColor == Color.WHITE) rippleColor = 521855981
        rippleWidth =
            a.getDimensionPixelSize(R.styleable.CircleRippleImageView_ripple_width, 2).toFloat()
        rippleStartAlphaDuration =
            a.getInt(R.styleable.CircleRippleImageView_ripple_start_alpha_duration, 1000)
                .toLong()
        rippleEndAlphaDuration =
            a.getInt(R.styleable.CircleRippleImageView_ripple_end_alpha_duration, 500).toLong()
        shaderOuterBorder =
            a.getBoolean(R.styleable.CircleRippleImageView_shader_outer_border, true)
        drawable = CircleDrawable()
        // The fields above must already be read, because updateDrawable copies them onto the
        // drawable.
        updateDrawable(drawable)
        super.setImageDrawable(drawable)
        a.recycle()
    }

    /**
     * For a circle drawable, copies every border and ripple field onto it; for a layer drawable,
     * recurses into each layer; null and any other drawable type are ignored.
     */
    fun updateDrawable(drawable: Drawable?) {
        if (drawable == null) {
            return
        }
        when (drawable) {
            is CircleDrawable -> {
                // A null logical scale type falls back to FIT_XY.
                var scaleType = scaleType
                if (scaleType == null) {
                    scaleType = ScaleType.FIT_XY
                }
                // The drawable's scale type changes only when both its current type and the
                // requested type are among CENTER, CENTER_CROP and FIT_XY. For example, a request
                // for FIT_CENTER while the drawable holds CENTER_CROP changes nothing. If the
                // drawable holds any other type, an exception is thrown.
                when (drawable.scaleType) {
                    ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.FIT_XY -> if (drawable.scaleType != scaleType &&
                        (scaleType == ScaleType.CENTER || scaleType == ScaleType.CENTER_CROP || scaleType == ScaleType.FIT_XY)
                    ) {
                        drawable.scaleType = scaleType
                        drawable.updateMatrix()
                    }
                    else -> throw IllegalArgumentException("scaleType " + drawable.scaleType + ", is not suport")
                }
                // Field mapping: the outer width becomes borderWidth, the inner width and color
                // become strokeWidth and progressColor, ripple space becomes rippleRadius, ripple
                // width becomes offset, ripple speed becomes rippleDuration, and the start and end
                // alpha durations become startTime and duration.
                drawable.apply {
                    this.borderWidth = outerBorderWidth
                    this.outerBorderColor = this@CircleRippleImageView.outerBorderColor
                    strokeWidth = innerBorderWidth
                    progressColor = this@CircleRippleImageView.innerBorderColor
                    rippleColor = this@CircleRippleImageView.rippleColor
                    duration = rippleEndAlphaDuration
                    rippleRadius = this@CircleRippleImageView.rippleSpace
                    rippleDuration = rippleSpeed
                    startTime = rippleStartAlphaDuration
                    offset = this@CircleRippleImageView.rippleWidth
                    hasOuterBorder = shaderOuterBorder

                }
            }
            is LayerDrawable -> {
                // Each layer goes through the same rules, so circle drawables nested in layers are
                // configured too.
                val length = drawable.numberOfLayers
                for (i in 0 until length) {
                    updateDrawable(drawable.getDrawable(i))
                }
            }
        }
    }

    /**
     * Sets only the drawable's progressColor; no full updateDrawable or invalidate is run.
     */
    fun setInnerBorderColor(@ColorInt color: Int) {
        innerBorderColor = color
        val drawable = drawable
        if (drawable is CircleDrawable) {
            drawable.progressColor = color
        }
    }

    /**
     * An unchanged width returns early; otherwise every field is copied onto the drawable again
     * and the view is redrawn.
     */
    fun setInnerBorderWidth(width: Int) {
        if (innerBorderWidth == width) {
            return
        }
        innerBorderWidth = width
        updateDrawable(drawable)
        invalidate()
    }

    /**
     * Unlike the width setters, this one does not call invalidate after updating the drawable.
     */
    fun setOuterBorderColor(@ColorInt color: Int) {
        if (outerBorderColor == color) {
            return
        }
        outerBorderColor = color
        updateDrawable(drawable)
    }

    fun setOuterBorderWidth(width: Int) {
        if (outerBorderWidth == width) {
            return
        }
        outerBorderWidth = width
        updateDrawable(drawable)
        invalidate()
    }

    fun setRippleColor(rippleColor: Int) {
        this.rippleColor = rippleColor
        val drawable = drawable
        if (drawable is CircleDrawable) {
            drawable.rippleColor = rippleColor
        }
    }

    /**
     * This setter and the ripple setters below it only store a value. It reaches the drawable on
     * the next updateDrawable, for example one triggered by a border or scale type setter.
     */
    fun setRippleEndAlphaDuration(milliseconds: Long) {
        this.rippleEndAlphaDuration = milliseconds
    }

    fun setRippleSpace(rippleSpace: Int) {
        this.rippleSpace = rippleSpace.toFloat()
    }

    fun setRippleSpeed(milliseconds: Int) {
        this.rippleSpeed = milliseconds.toLong()
    }

    fun setRippleStartAlphaDuration(milliseconds: Long) {
        this.rippleStartAlphaDuration = milliseconds
    }

    fun setRippleWidth(rippleWidth: Int) {
        this.rippleWidth = rippleWidth.toFloat()
    }

    /**
     * The seven standard types are all passed to the superclass as FIT_XY so the drawable fills
     * the view. For example, CENTER_CROP is stored as the logical type while the superclass gets
     * FIT_XY; only MATRIX is passed through unchanged.
     */
    override fun setScaleType(scaleType: ScaleType) {
        if (this.scaleType != scaleType) {
            this.scaleType = scaleType
            when (scaleType) {
                ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE, ScaleType.FIT_CENTER, ScaleType.FIT_START, ScaleType.FIT_END, ScaleType.FIT_XY -> super.setScaleType(
                    ScaleType.FIT_XY
                )
                else -> super.setScaleType(scaleType)
            }
            updateDrawable(drawable)
            invalidate()
        }
    }

    fun setShowInnerBorderAlways(showBorderAlways: Boolean) {
        val drawable = drawable
        if (drawable is CircleDrawable) {
            drawable.showRing = showBorderAlways
        }
    }

    /**
     * This order matches the integer values of the android:scaleType attribute, so the value read
     * in the constructor can be used directly as an index.
     */
    companion object {
        private val scaleTypes = arrayOf(
            ScaleType.MATRIX,
            ScaleType.FIT_XY,
            ScaleType.FIT_START,
            ScaleType.FIT_CENTER,
            ScaleType.FIT_END,
            ScaleType.CENTER,
            ScaleType.CENTER_CROP,
            ScaleType.CENTER_INSIDE
        )
    }
}
