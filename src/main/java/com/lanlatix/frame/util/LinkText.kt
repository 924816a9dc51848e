package com.lanlatix.frame.util

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

/**
 * Shows [text] with the web addresses in it tappable: a tap hands the address to [onUrlClick]
 * (message rows route it through the page) instead of opening a browser.
 */
fun TextView.setLinkText(text: CharSequence, onUrlClick: (String) -> Unit) {
    val spannable = SpannableString(text)
    if (Linkify.addLinks(spannable, Linkify.WEB_URLS)) {
        for (span in spannable.getSpans(0, spannable.length, URLSpan::class.java)) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            spannable.removeSpan(span)
            val url = span.url
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onUrlClick(url)
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        movementMethod = LinkMovementMethod.getInstance()
    }
    setText(spannable)
}
