/*
 * Adds system bar insets to a view's margins on the chosen sides. Each margin starts from the base
 * margin that is passed in, not from the current layout params, so repeated inset dispatches
 * replace the extra margin instead of stacking it.
 */
package com.lanlatix.frame.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat

internal class ApplySystemWindowInsetsMarginBlock(
    private val applyLeft: Boolean, private val applyTop: Boolean,
    private val applyRight: Boolean, private val applyBottom: Boolean,
) : InsetsBlocks.Block {

    override fun invoke(view: View, insets: WindowInsetsCompat, padding: Bounds, margin: IntRect) {
        val mInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val left = if (applyLeft) mInsets.left else 0
        val top = if (applyTop) mInsets.top else 0
        val right = if (applyRight) mInsets.right else 0
        val bottom = if (applyBottom) mInsets.bottom else 0
        // The cast throws if the view's layout params do not support margins.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.leftMargin = margin.left + left
        lp.topMargin = margin.top + top
        lp.rightMargin = margin.right + right
        lp.bottomMargin = margin.bottom + bottom
        view.layoutParams = lp
    }
}
