/*
 * ScrollView whose measured height is capped by maxHeight, set from an attribute or by the setter.
 * A value of 0 or less means no cap.
 */
package com.lanlatix.frame.commonui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.lanlatix.frame.commonui.R

class MaxHeightScrollView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet?,
    defStyle: Int = 0,
) : ScrollView(context, attr, defStyle) {

    var maxHeight = 0
        set(value) {
            field = value
            // Re-measures so a new cap takes effect without waiting for another layout pass.
            requestLayout()
        }

    init {
        val ta = context.obtainStyledAttributes(attr, R.styleable.MaxHeightScrollView)
        maxHeight = ta.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, 0)

        ta.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxHeight = maxHeight
        // With a cap of 300, a parent EXACTLY 500 becomes AT_MOST 300, AT_MOST 200 stays at 200,
        // and UNSPECIFIED becomes AT_MOST 300. An exact parent size becomes AT_MOST, so the view
        // may end up shorter than asked.
        if (maxHeight > 0) {
            super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) maxHeight
                    else minOf(maxHeight, MeasureSpec.getSize(heightMeasureSpec)),
                    MeasureSpec.AT_MOST
                )
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

}
