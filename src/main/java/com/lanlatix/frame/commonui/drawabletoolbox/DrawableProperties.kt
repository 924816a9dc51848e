package com.lanlatix.frame.commonui.drawabletoolbox

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * What a DrawableBuilder draws: a GradientDrawable shape with a fill color, corner radius (px)
 * and an optional size (px, -1 for none); with [useGradient], a [startColor] to [endColor]
 * gradient of [type] at [angle] degrees instead of the fill. Per-corner radii (px) override
 * [cornerRadius] when any is set.
 */
class DrawableProperties {
    var shape: Int = GradientDrawable.RECTANGLE
    var solidColor: Int = Color.TRANSPARENT
    var cornerRadius: Int = 0
    var width: Int = -1
    var height: Int = -1
    var topLeftRadius: Int = 0
    var topRightRadius: Int = 0
    var bottomRightRadius: Int = 0
    var bottomLeftRadius: Int = 0
    var useGradient: Boolean = false
    var type: Int = GradientDrawable.LINEAR_GRADIENT
    var startColor: Int = Color.TRANSPARENT
    var endColor: Int = Color.TRANSPARENT
    var angle: Int = 0

    /** The corner radius in px, given as any number (a dp conversion's Int or a Float). */
    fun setCornerRadius(radius: Number) {
        cornerRadius = radius.toInt()
    }
}
