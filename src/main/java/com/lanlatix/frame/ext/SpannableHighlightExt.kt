package com.lanlatix.frame.ext

import android.text.Spannable
import android.text.Spanned
import android.text.style.CharacterStyle

/**
 * Styles every occurrence of [text] with [style]. A span object can be set on a text only once, so
 * each occurrence gets its own copy (CharacterStyle.wrap). An empty [text] styles nothing.
 */
fun Spannable.highlightAll(style: CharacterStyle, text: String) {
    if (text.isEmpty()) return
    var start = indexOf(text)
    while (start >= 0) {
        setSpanSafely(CharacterStyle.wrap(style), start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        start = indexOf(text, start + text.length)
    }
}
