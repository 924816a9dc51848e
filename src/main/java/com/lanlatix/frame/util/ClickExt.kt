package com.lanlatix.frame.util

import android.view.View

/**
 * Click listeners that let one tap through per interval (ms), as [ViewUtils.setSafeClickListener]
 * does with its fixed 200 ms, for the callers that set them as extensions.
 */
fun View.applyThrottleClickListener(intervalMillis: Long = 200L, block: (View) -> Unit) {
    setOnClickListener(ThrottledClickListener(intervalMillis, block))
}

fun View.setSafeClickListener(block: (View) -> Unit) {
    setOnClickListener(ThrottledClickListener(200L, block))
}
