package com.lanlatix.frame.ext

import android.text.Spannable

/**
 * setSpan that ignores a range outside the text instead of throwing, e.g. when the text was
 * changed after the indexes were computed.
 */
fun Spannable.setSpanSafely(what: Any, start: Int, end: Int, flags: Int) {
    if (start < 0 || end < start || end > length) {
        return
    }
    setSpan(what, start, end, flags)
}
