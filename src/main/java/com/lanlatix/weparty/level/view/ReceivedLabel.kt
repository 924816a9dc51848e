/*
 * A small text label with fixed styling. It starts with the common received string, has a rounded
 * background drawable and uses 8dp horizontal and 4dp vertical padding.
 */
package com.lanlatix.weparty.level.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import resource.ResourceUtils

class ReceivedLabel
constructor(context: Context, attr: AttributeSet?) : AppCompatTextView(context, attr) {
    init {
        // The size is given in dip rather than sp, so the text does not follow the system font
        // scale.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
        setTextColor(ResourceUtils.getColor(R.color.color_FFFAD6BA))
        text = ResourceUtils.getString(R.string.common_received)
        setPadding(
            ScreenUtil.dpToPx(8f),
            ScreenUtil.dpToPx(4f),
            ScreenUtil.dpToPx(8f),
            ScreenUtil.dpToPx(4f)
        )
        background = ResourceUtils.getDrawable(R.drawable.common_4d000000_radius_25_bg)
        includeFontPadding = false
    }
}
