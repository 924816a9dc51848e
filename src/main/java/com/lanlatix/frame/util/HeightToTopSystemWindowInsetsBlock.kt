/*
 * Sets a view's height to the top system bar inset and ignores the padding and margin arguments. A
 * 0 inset collapses the view.
 */
package com.lanlatix.frame.util

import android.view.View
import androidx.core.view.WindowInsetsCompat

internal object HeightToTopSystemWindowInsetsBlock : InsetsBlocks.Block {

    override fun invoke(view: View, insets: WindowInsetsCompat, padding: Bounds, margin: IntRect) {
        val mInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val lp = view.layoutParams
        lp.height = mInsets.top
        view.layoutParams = lp
    }
}
