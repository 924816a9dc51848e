package com.lanlatix.frame.util

import android.widget.TextView
import androidx.annotation.DrawableRes

/** Puts [resId] (0: none) as the text's left drawable at its own size, clearing the other three. */
fun TextView.setDrawableLeft(@DrawableRes resId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0)
}
