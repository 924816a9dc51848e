/*
 * Renders a badge as a plain dot, a capped number or a text label, all drawn on one inflated text
 * view. Styling is read once from the DotView styleable attributes, each with a resource or zero
 * fallback, and kept in separate fields for each badge kind. bindDot remembers the dot, toggles
 * visibility and rewrites the text view's size limits, padding, text, font and background for that
 * kind. observeDot feeds bindDot from a DotGroup's dotDataRef, and each style setter changes
 * fields and then rebinds the last dot so the new style shows at once.
 */
package com.lanlatix.frame.dot

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import resource.getFont

/**
 * defStyleAttr defaults to R.attr.default_dot_style, so a theme can supply the badge style; XML
 * attributes on the view still override it.
 */
class DotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.default_dot_style
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Last dot passed to bindDot; it stays null until the first bind, and until then the style
     * setters only store values.
     */
    private var currentDot: Dot? = null

    // 红点样式
    private var normalDotWidth: Int = 0
    /**
     * Stays null when dot_normal_bg is not set, and bindDot then assigns a null background.
     */
    private var normalBackground: Drawable? = null

    // 数字红点样式
    private var maxNum = 99
    private var numDotWidth: Int = 0
    private var numBackground: Drawable? = null
    /**
     * Falls back to R.dimen.dot_num_size, the same dimension used for numDotWidth.
     */
    private var numTextSize: Int = 0
    private var numTextColor: Int = 0
    private var numTypeface: Typeface? = null
    private var numTextStyle = Typeface.NORMAL

    // 文字红点样式
    private var textDotWidth: Int = 0
    private var textBackground: Drawable? = null
    private var textTextSize: Int = 0
    private var textTextColor: Int = 0
    private var textTypeface: Typeface? = null
    private var textTextStyle = Typeface.NORMAL

    // 通用红点样式
    private var paddingTop: Int = 0
    /**
     * These private fields take precedence over the view's own padding accessors inside this
     * class, so here they mean the inner text padding used for number and text dots, not DotView's
     * padding.
     */
    private var paddingBottom: Int = 0
    private var paddingStart: Int = 0
    private var paddingEnd: Int = 0

    /**
     * Reused for every badge kind, so each bindDot branch must reset every property another branch
     * may have changed.
     */
    private val textView: AppCompatTextView?

    init {
        // 全局属性
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DotView, defStyleAttr, 0)
        // 普通红点
        normalDotWidth = typedArray.getDimensionPixelSize(
            R.styleable.DotView_dot_normal_width,
            context.resources.getDimension(R.dimen.dot_normal_size).toInt()
        )
        normalBackground = typedArray.getDrawable(R.styleable.DotView_dot_normal_bg)

        // 数字红点
        maxNum = typedArray.getInt(R.styleable.DotView_dot_num_max_num, maxNum)
        numDotWidth = typedArray.getDimensionPixelSize(
            R.styleable.DotView_dot_num_width,
            context.resources.getDimension(R.dimen.dot_num_size).toInt()
        )
        numBackground = typedArray.getDrawable(R.styleable.DotView_dot_num_bg)
        numTextSize = typedArray.getDimensionPixelSize(
            R.styleable.DotView_dot_num_text_size,
            context.resources.getDimension(R.dimen.dot_num_size).toInt()
        )
        numTextColor = typedArray.getColor(
            R.styleable.DotView_dot_num_text_color, context.resources.getColor(R.color.dot_num_text_color)
        )
        val numFontId = typedArray.getResourceId(R.styleable.DotView_dot_num_text_font_family, 0)
        // A resource id of 0 means no font attribute, so the typeface stays null and bindDot falls
        // back to Typeface.DEFAULT.
        if (numFontId != 0) {
            numTypeface = numFontId.getFont()
        }
        // Holds a Typeface style constant such as Typeface.BOLD, applied through Typeface.create
        // in bindDot.
        numTextStyle = typedArray.getInt(R.styleable.DotView_dot_num_text_style, numTextStyle)

        // 文字红点
        textDotWidth = typedArray.getDimensionPixelSize(
            R.styleable.DotView_dot_text_width, context.resources.getDimension(R.dimen.dot_text_size).toInt()
        )
        textBackground = typedArray.getDrawable(R.styleable.DotView_dot_text_bg)
        textTextSize = typedArray.getDimensionPixelSize(
            R.styleable.DotView_dot_text_text_size, context.resources.getDimension(R.dimen.dot_text_size).toInt()
        )
        textTextColor = typedArray.getColor(
            R.styleable.DotView_dot_text_text_color, context.resources.getColor(R.color.dot_text_text_color)
        )
        val textFontId = typedArray.getResourceId(R.styleable.DotView_dot_text_text_font_family, 0)
        if (textFontId != 0) {
            textTypeface = textFontId.getFont()
        }
        textTextStyle = typedArray.getInt(R.styleable.DotView_dot_text_text_style, textTextStyle)

        // 通用属性
        paddingTop = typedArray.getDimensionPixelSize(R.styleable.DotView_dot_padding_top, 0)
        paddingBottom = typedArray.getDimensionPixelSize(R.styleable.DotView_dot_padding_bottom, 0)
        paddingStart = typedArray.getDimensionPixelSize(R.styleable.DotView_dot_padding_start, 0)
        paddingEnd = typedArray.getDimensionPixelSize(R.styleable.DotView_dot_padding_end, 0)
        // Recycled only after every attribute has been read; reading it afterwards is not allowed.
        typedArray.recycle()

        // Inflated with attachToRoot true, so the returned view is this layout and tv_dot is
        // looked up among its children.
        val layout = LayoutInflater.from(context).inflate(R.layout.layout_dot_view, this, true)
        textView = layout.findViewById(R.id.tv_dot)
        // Hidden until a visible dot is bound.
        visibility = GONE
        // In the layout editor a sample NormalDot is bound so the preview has something to show.
        if (isInEditMode) {
            bindDot(NormalDot(true))
        }
    }

    fun observeDot(owner: LifecycleOwner, dot: DotGroup) {
        // Every value emitted for the owner goes straight to bindDot, which replaces the previous
        // dot.
        dot.dotDataRef.observe(owner) {
            bindDot(it)
        }
    }

    fun bindDot(dot: Dot) {
        this.currentDot = dot
        // Visibility is set before the kind branch, so a hidden dot is still fully styled and
        // shows correctly once made visible.
        visibility = if (dot.visible) VISIBLE else GONE
        when (dot) {
            is NormalDot -> {
                // Fixed square of normalDotWidth; the minimums are set to zero to clear limits
                // left by an earlier number or text bind.
                textView?.layoutParams = (textView?.layoutParams as LayoutParams).apply {
                    width = normalDotWidth
                    minWidth = 0
                    matchConstraintMinWidth = 0
                    height = normalDotWidth
                    minHeight = 0
                    matchConstraintMinHeight = 0
                }
                // Padding, text size and text are cleared so no glyph or inset can stretch the
                // square.
                textView?.setPaddingRelative(0, 0, 0, 0)
                textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0f)
                textView?.text = null
                textView?.background = normalBackground
            }

            is NumDot -> {
                textView?.layoutParams = (textView?.layoutParams as LayoutParams).apply {
                    // Wraps its content but never shrinks below numDotWidth, so one digit gives a
                    // square and longer numbers grow sideways.
                    width = LayoutParams.WRAP_CONTENT
                    minWidth = numDotWidth
                    matchConstraintMinWidth = numDotWidth
                    height = LayoutParams.WRAP_CONTENT
                    minHeight = numDotWidth
                    matchConstraintMinHeight = numDotWidth
                }
                // Only number and text dots use the stored padding, which setDotPadding can
                // change.
                textView?.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
                textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, numTextSize.toFloat())
                textView?.setTextColor(numTextColor)
                // A missing custom font falls back to the default family, still using the
                // configured style.
                numTypeface?.let { tf ->
                    textView?.typeface = Typeface.create(tf, numTextStyle)
                } ?: kotlin.run {
                    textView?.typeface = Typeface.create(Typeface.DEFAULT, numTextStyle)
                }
                // With maxNum 99, a num of 150 shows "99+" while 99 shows "99"; the check is
                // strictly greater than.
                textView?.text = if (dot.num > maxNum) "$maxNum+" else dot.num.toString()
                // 设置背景
                textView?.background = numBackground
            }

            is TextDot -> {
                textView?.layoutParams = (textView?.layoutParams as LayoutParams).apply {
                    width = LayoutParams.WRAP_CONTENT
                    // The width floor is textDotWidth, so short labels keep a minimum width and
                    // long ones grow.
                    minWidth = textDotWidth
                    matchConstraintMinWidth = textDotWidth
                    height = LayoutParams.WRAP_CONTENT
                    minHeight = numDotWidth
                    matchConstraintMinHeight = numDotWidth
                }
                textView?.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)
                textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textTextSize.toFloat())
                textView?.setTextColor(textTextColor)
                textTypeface?.let { tf ->
                    textView?.typeface = Typeface.create(tf, textTextStyle)
                } ?: kotlin.run {
                    textView?.typeface = Typeface.create(Typeface.DEFAULT, textTextStyle)
                }
                // The label is shown as given, with no length cap.
                textView?.text = dot.text
                // 设置背景
                textView?.background = textBackground
            }
        }
    }


    /**
     *  设置红点边距,可动态设
     */
    fun setDotPadding(
        paddingStart: Int? = null,
        paddingTop: Int? = null,
        paddingEnd: Int? = null,
        paddingBottom: Int? = null
    ) {
        // A null argument keeps the stored value, so callers can change one side without restating
        // the others.
        paddingStart?.let { this.paddingStart = it }
        paddingTop?.let { this.paddingTop = it }
        paddingEnd?.let { this.paddingEnd = it }
        paddingBottom?.let { this.paddingBottom = it }
        // Rebinding applies the new padding to the dot already on screen; nothing happens before
        // the first bind.
        currentDot?.let {
            bindDot(it)
        }
    }

    /**
     *  设置普通红点样式,可动态设置
     */
    fun setNormalDotStyle(
        normalDotWidth: Int? = null,
        normalBackground: Drawable? = null
    ) {
        normalDotWidth?.let { this.normalDotWidth = it }
        // Because null means keep the current value, these setters cannot clear a background or
        // typeface back to null.
        normalBackground?.let { this.normalBackground = it }
        currentDot?.let {
            bindDot(it)
        }
    }

    /**
     *  设置数字红点样式,可动态设置
     */
    fun setNumDotStyle(
        maxNum: Int? = null,
        numDotWidth: Int? = null,
        numBackground: Drawable? = null,
        numTextSize: Int? = null,
        @ColorInt numTextColor: Int? = null,
        numTypeface: Typeface? = null,
        numTextStyle: Int? = null
    ) {
        // maxNum is read only in bindDot, so lowering it relabels the current number at once, for
        // example 120 with a cap of 99 becomes "99+".
        maxNum?.let { this.maxNum = it }
        numDotWidth?.let { this.numDotWidth = it }
        numBackground?.let { this.numBackground = it }
        numTextSize?.let { this.numTextSize = it }
        numTextColor?.let { this.numTextColor = it }
        numTypeface?.let { this.numTypeface = it }
        numTextStyle?.let { this.numTextStyle = it }
        currentDot?.let {
            bindDot(it)
        }
    }

    /**
     *  设置文本红点样式,可动态设置
     */
    fun setTextDotStyle(
        textDotWidth: Int? = null,
        textBackground: Drawable? = null,
        textTextSize: Int? = null,
        @ColorInt textTextColor: Int? = null,
        textTypeface: Typeface? = null,
        textTextStyle: Int? = null
    ) {
        textDotWidth?.let { this.textDotWidth = it }
        textBackground?.let { this.textBackground = it }
        textTextSize?.let { this.textTextSize = it }
        textTextColor?.let { this.textTextColor = it }
        textTypeface?.let { this.textTypeface = it }
        textTextStyle?.let { this.textTextStyle = it }
        // The rebind uses whatever kind was bound last, so text styles changed while a number dot
        // is shown take effect only when a TextDot is bound.
        currentDot?.let {
            bindDot(it)
        }
    }

}
