/*
 * Widens the measured width by a tenth of the text size, rounded up, so the ends of slanted glyphs
 * are not clipped; the height stays unchanged.
 */
package com.lanlatix.frame.commonui.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil

/**
 * 自动修复斜体导致文字未被显示完全的异常
 */
class SafeItalicTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 额外增加字号 10% 的宽度
        val n = ceil(paint.textSize * 0.1f).toInt()
        // For example, 36 px text adds 4 px (ceil of 3.6), and a zero text size adds nothing.
        if (n <= 0) return
        setMeasuredDimension(
            measuredWidth + n,
            measuredHeight
        )
    }
}
