package com.lanlatix.frame.commonui.drawabletoolbox

import android.graphics.Color

/**
 * Builds the light that flows round a frame (FluidFrameDrawable): its corner radius and stroke in
 * pixels, its colours and the time of one turn. FluidFrameDrawable spreads the colours evenly round
 * the frame, so [positions] (one stop per colour) are kept only to say where each colour is meant to
 * sit; evenly spread stops (0, 1/n, 2/n ...) are drawn as given.
 */
class ShimmerDrawableBuilder {
    var cornerRadius: Int = 0
    var strokeWidth: Int = 4
    var colors: IntArray = intArrayOf(Color.TRANSPARENT, Color.WHITE, Color.TRANSPARENT)
    var positions: FloatArray? = null
    var duration: Long = 2000L

    fun build(): FluidFrameDrawable =
        FluidFrameDrawable(colors, strokeWidth.toFloat(), cornerRadius.toFloat(), duration)
}
