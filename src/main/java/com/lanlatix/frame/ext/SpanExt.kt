package com.lanlatix.frame.ext

import android.text.Spannable
import android.text.Spanned

/**
 * Marks [start]..[end] of this text with [what] through setSpanSafely, not widening to text typed
 * at either end (the usual flag for a span over fixed text).
 */
fun Spannable.setSpan(what: Any, start: Int, end: Int) {
    setSpanSafely(what, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
