package com.lanlatix.frame.commonui.drawabletoolbox

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * What a DrawableBuilder draws: a GradientDrawable shape with a fill color, corner radius (px)
 * and an optional size (px, -1 for none).
 */
class DrawableProperties {
    var shape: Int = GradientDrawable.RECTANGLE
    var solidColor: Int = Color.TRANSPARENT
    var cornerRadius: Int = 0
    var width: Int = -1
    var height: Int = -1
}
