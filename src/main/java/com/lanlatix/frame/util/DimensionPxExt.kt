package com.lanlatix.frame.util

import kotlin.math.roundToInt

/**
 * dp to whole pixels, in the forms the views use (2f.dpToPx(), dpToPx(2f)).
 */
fun Float.dpToPx(): Int = ScreenUtil.dpToPx(this)

fun Int.dpToPx(): Int = ScreenUtil.dpToPx(this.toFloat())

@JvmName("dpToPxOf")
fun dpToPx(dp: Float): Int = ScreenUtil.dpToPx(dp)

/**
 * Responsive pixels: sizes from a 375-unit-wide design scaled to the screen width, so a 375 rpx
 * view spans the screen on every device.
 */
private const val RPX_DESIGN_WIDTH = 375f

val Int.rpx: Int get() = this.toFloat().rpx

val Float.rpx: Int get() = (this * ScreenUtil.getScreenWidth() / RPX_DESIGN_WIDTH).roundToInt()
