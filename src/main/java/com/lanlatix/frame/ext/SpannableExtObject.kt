package com.lanlatix.frame.ext

import android.text.Spannable

/**
 * Puts spans on a text the way the chat rows build theirs: over a range (ignored when the range
 * is outside the text), or over the first place a token (a placeholder or a name) appears.
 */
object SpannableExt {

    fun applySpan(spannable: Spannable, what: Any, start: Int, end: Int, flags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) {
        spannable.setSpanSafely(what, start, end, flags)
    }

    /** Over the first [token] in the text; nothing when the text lacks it. */
    fun applySpan(spannable: Spannable, what: Any, token: String) {
        val start = spannable.indexOf(token)
        if (token.isEmpty() || start < 0) return
        applySpan(spannable, what, start, start + token.length)
    }
}
