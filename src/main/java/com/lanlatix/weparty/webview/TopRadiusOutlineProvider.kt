package com.lanlatix.weparty.webview

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Rounds only the top corners of a view by radius px: the rounded rectangle runs radius px past
 * the bottom edge, so the bottom corners stay square. Clips only when the view has clipToOutline.
 */
class TopRadiusOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
    }
}
