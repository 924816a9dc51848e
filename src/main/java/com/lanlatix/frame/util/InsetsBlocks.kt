package com.lanlatix.frame.util

import android.view.View
import androidx.core.view.WindowInsetsCompat

/**
 * Blocks that apply window insets to a view.
 */
internal object InsetsBlocks {

    /**
     * Applies insets to view, given its padding and margin as they were when the block was set.
     */
    fun interface Block {
        operator fun invoke(view: View, insets: WindowInsetsCompat, padding: Bounds, margin: IntRect)
    }
}
