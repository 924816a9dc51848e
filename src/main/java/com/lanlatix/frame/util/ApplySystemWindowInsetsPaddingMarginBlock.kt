/*
 * Applies system bar insets to a view's padding and its margin in one pass, with a separate flag
 * for each side of each, so one edge can go to padding and another to margin. Both are computed
 * from the base values that are passed in, so each dispatch overwrites the previous adjustment.
 */
package com.lanlatix.frame.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat

internal class ApplySystemWindowInsetsPaddingMarginBlock(
    private val applyLeftPadding: Boolean,
    private val applyTopPadding: Boolean,
    private val applyRightPadding: Boolean,
    private val applyBottomPadding: Boolean,
    private val applyLeftMargin: Boolean,
    private val applyTopMargin: Boolean,
    private val applyRightMargin: Boolean,
    private val applyBottomMargin: Boolean,
) : InsetsBlocks.Block {

    override fun invoke(view: View, insets: WindowInsetsCompat, padding: Bounds, margin: IntRect) {
        val mInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

        val paddingLeft = if (applyLeftPadding) mInsets.left else 0
        val paddingTop = if (applyTopPadding) mInsets.top else 0
        val paddingRight = if (applyRightPadding) mInsets.right else 0
        val paddingBottom = if (applyBottomPadding) mInsets.bottom else 0
        // Padding is set before the margin step, so it has already changed if the cast below
        // throws.
        view.setPadding(
            padding.left + paddingLeft, padding.top + paddingTop,
            padding.right + paddingRight, padding.bottom + paddingBottom
        )

        val marginLeft = if (applyLeftMargin) mInsets.left else 0
        val marginTop = if (applyTopMargin) mInsets.top else 0
        val marginRight = if (applyRightMargin) mInsets.right else 0
        val marginBottom = if (applyBottomMargin) mInsets.bottom else 0
        // Margin-capable layout params are required. If both the padding flag and the margin flag
        // are set for one side, that inset is counted twice.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.leftMargin = margin.left + marginLeft
        lp.topMargin = margin.top + marginTop
        lp.rightMargin = margin.right + marginRight
        lp.bottomMargin = margin.bottom + marginBottom
        view.layoutParams = lp
    }
}
