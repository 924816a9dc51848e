/*
 * Blends a color over a backdrop color, using the first color's alpha as the weight, and returns
 * an opaque result.
 */
package com.lanlatix.weparty.util

import android.graphics.Color
import androidx.annotation.ColorInt

/**
 * 处理颜色的工具类
 */
object ColorUtil {

    /**
     * 获取颜色融合后的色值
     */
    @JvmStatic
    fun blendColor(@ColorInt color: Int, @ColorInt overlay: Int?): Int {
        // Without an overlay, the color is returned unchanged, including its alpha.
        if (overlay == null) return color
        val alpha = Color.alpha(color).toFloat() / 255.0f
        // Example: alpha 128 gives about 0.502, so red 200 over red 0 becomes 100.4, which
        // truncates to 100. The overlay's own alpha is ignored.
        val red = Color.red(color).toFloat() * alpha + Color.red(overlay).toFloat() * (1.0f - alpha)
        val green =
            Color.green(color).toFloat() * alpha + Color.green(overlay).toFloat() * (1.0f - alpha)
        val blue =
            Color.blue(color).toFloat() * alpha + Color.blue(overlay).toFloat() * (1.0f - alpha)
        return Color.rgb(red.toInt(), green.toInt(), blue.toInt())
    }
}
