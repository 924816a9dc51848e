package com.lanlatix.frame.util

import android.view.View
import com.lanlatix.frame.util.ViewUtils.setThrottledClickListener

/**
 * A click listener that ignores taps within [intervalMillis] of the last one taken (against double taps).
 */
fun View.safeClick(intervalMillis: Long, block: (View) -> Unit) = setThrottledClickListener(intervalMillis, block)
