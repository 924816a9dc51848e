/*
 * Raises a view's bottom margin above the base margin by the IME inset, or by the IME and system
 * bar inset together.
 */
package com.lanlatix.frame.util

import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat

internal class MarginBottomImeSystemWindowInsetsBlock(
    private val withNavigationHeight: Boolean
) : InsetsBlocks.Block {

    override fun invoke(view: View, insets: WindowInsetsCompat, padding: Bounds, margin: IntRect) {
        val mInsets = if (withNavigationHeight) {
            // With combined types, each side takes the larger inset. For example, IME 300 and a
            // navigation bar of 48 give 300, and a hidden keyboard gives 48.
            insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars())
        } else {
            insets.getInsets(WindowInsetsCompat.Type.ime())
        }
        val bottom = mInsets.bottom
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.bottomMargin = margin.bottom + bottom
        view.layoutParams = lp
    }
}
