/*
 * Adds the IME inset, or the IME and system bar inset when withNavigationHeight is set, to a
 * view's base bottom padding. The other sides keep their base padding.
 */
package com.lanlatix.frame.util

import android.view.View
import androidx.core.view.WindowInsetsCompat

internal class PaddingBottomImeSystemWindowInsetsBlock(
    private val withNavigationHeight: Boolean
) : InsetsBlocks.Block {

    override fun invoke(view: View, insets: WindowInsetsCompat, padding: Bounds, margin: IntRect) {
        val mInsets = if (withNavigationHeight) {
            insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars())
        } else {
            insets.getInsets(WindowInsetsCompat.Type.ime())
        }
        val bottom = mInsets.bottom
        // When the keyboard is hidden, the IME inset is 0 and the base bottom padding comes back.
        view.setPadding(padding.left, padding.top, padding.right, padding.bottom + bottom)
    }
}
