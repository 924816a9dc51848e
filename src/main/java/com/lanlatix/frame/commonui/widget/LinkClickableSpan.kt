package com.lanlatix.frame.commonui.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

/**
 * A clickable link drawn in linkColor without an underline; subclasses act on the click.
 */
open class LinkClickableSpan(@ColorInt private val linkColor: Int) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.color = linkColor
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
    }
}
