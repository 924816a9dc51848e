/*
 * Settings for a speaking ripple animation; width, spacing and border defaults are converted from
 * dp to pixels when an instance is created, while speed and alpha durations are plain numbers.
 */
package app.ripple

import com.lanlatix.frame.util.ScreenUtil

data class SpeakingRippleConfig(
    // 透明圆圈宽度（Dp）
    val rippleWidth: Int = ScreenUtil.dpToPx(1f),
    // 每组动效间隔（Dp）
    val rippleSpace: Int = ScreenUtil.dpToPx(5f),
    // 动效速度（毫秒）
    val rippleSpeed: Int = 500,
    // 内圆描边宽度（Dp）
    val innerBorderWidth: Int = ScreenUtil.dpToPx(1f),
    // 透明度变化间隔（内）
    val rippleStartAlphaDuration: Long = 100,
    // 透明度变化间隔（外）
    val rippleEndAlphaDuration: Long = 500
)
