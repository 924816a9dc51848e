/*
 * A text view styled like ReceivedLabel but with 12dp text, a different text color and vertically
 * centred content, and it also starts with the common received string.
 */
package com.lanlatix.weparty.level.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.R
import resource.ResourceUtils

class UserLevelRewardLayout
constructor(context: Context, attr: AttributeSet?) : AppCompatTextView(context, attr) {
    init {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
        text = ResourceUtils.getString(R.string.common_received)
        setPadding(
            ScreenUtil.dpToPx(8f),
            ScreenUtil.dpToPx(4f),
            ScreenUtil.dpToPx(8f),
            ScreenUtil.dpToPx(4f)
        )
        setTextColor(ResourceUtils.getColor(R.color.color_99FFFFFF))
        background = ResourceUtils.getDrawable(R.drawable.common_4d000000_radius_25_bg)
        // Dropping font padding leaves the 4dp vertical padding as the only space above and below
        // the text line.
        includeFontPadding = false
        gravity = Gravity.CENTER_VERTICAL
    }
}
