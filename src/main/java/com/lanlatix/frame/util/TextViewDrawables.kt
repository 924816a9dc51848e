package com.lanlatix.frame.util

import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Puts the drawable resource at the reading start of the text (left, or right in RTL layouts),
 * replacing the other compound drawables; 0 clears them (the live-over page's follow label).
 */
fun setDrawableRes(textView: TextView, @DrawableRes resId: Int) {
    val drawable = if (resId == 0) null else ContextCompat.getDrawable(textView.context, resId)
    textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
}

/** [setDrawableRes] as an extension: the drawable at the reading start of the text. */
fun TextView.setLeftDrawable(@DrawableRes resId: Int) = setDrawableRes(this, resId)
