package com.lanlatix.frame.commonui.widget.wheel

import android.content.Context
import android.util.AttributeSet

/**
 * The picker wheel of the party time and duration dialogs: a [WheelView] (its entries, scrolling,
 * snapping and change listener) that can also be moved to an index on request, for example to
 * pull the wheel back when the user scrolls to a value that is not allowed.
 */
class Wheel3DView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WheelView(context, attrs, defStyleAttr) {

    /**
     * Moves the wheel to [index]. [animated] asks for the move to be shown as a scroll; the wheel
     * has no scroll-to-index animation, so the move is made at once either way.
     */
    fun setCurrentIndex(index: Int, animated: Boolean) {
        setCurrentIndex(index)
    }
}
