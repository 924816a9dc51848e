package com.lanlatix.frame.util

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * The InsetsBlocks.Block block() function to receive window insets change
 * and update the lp of this view, such as padding, margin.
 * The initialMargin contains initial margin value of this view.
 * The initialPadding contains initial padding value of this view.
 */
internal class InsetsListener(
    private val block: InsetsBlocks.Block,
    private val initialPadding: Bounds,
    private val initialMargin: IntRect
    ) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        v: View, insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The initial padding and margin captured at registration are passed on every call, so
        // each pass recomputes from the same base instead of accumulating.
        block(v, insets, initialPadding, initialMargin)
        // Insets are returned unconsumed so child views still receive them.
        return insets
    }
}
