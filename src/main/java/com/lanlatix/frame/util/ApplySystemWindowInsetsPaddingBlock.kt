/*
 * Adds system bar insets to a view's padding on the chosen sides and keeps the base padding on the
 * other sides.
 */
package com.lanlatix.frame.util

import android.view.View
import androidx.core.view.WindowInsetsCompat

internal class ApplySystemWindowInsetsPaddingBlock(
    private val applyLeft: Boolean, private val applyTop: Boolean,
    private val applyRight: Boolean, private val applyBottom: Boolean,
) : InsetsBlocks.Block {

    override fun invoke(view: View, insets: WindowInsetsCompat, padding: Bounds, margin: IntRect) {
        val mInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val left = if (applyLeft) mInsets.left else 0
        val top = if (applyTop) mInsets.top else 0
        val right = if (applyRight) mInsets.right else 0
        val bottom = if (applyBottom) mInsets.bottom else 0
        // Padding is built from the base padding, not the view's current padding. For example, a
        // base top of 8 and a 24 px status bar give 32 on every dispatch.
        view.setPadding(padding.left + left, padding.top + top, padding.right + right, padding.bottom + bottom)
    }
}
