@file:JvmName("DimensionExt")

package com.lanlatix.frame.util

import android.util.TypedValue

/**
 * Dimension shorthands: dp values converted to whole pixels through ScreenUtil; sp values to
 * exact pixels, for text sizes.
 */
val Int.dp: Int get() = ScreenUtil.dpToPx(this.toFloat())

val Float.dp: Int get() = ScreenUtil.dpToPx(this)

fun Int.dp(): Int = ScreenUtil.dpToPx(this.toFloat())

fun Float.dp(): Int = ScreenUtil.dpToPx(this)

val Float.sp: Float get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, this, ScreenUtil.getResources2().displayMetrics)

fun Float.sp(): Float = sp
