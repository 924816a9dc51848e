package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.util.ViewUtils

/**
 * Supplies the effect view's center point in the window.
 */
class CenterInWindowProvider(
    private val view: EffectView
) : () -> IntArray {

    /**
     * The center is read on every call, so it tracks the view's current position.
     */
    override fun invoke(): IntArray = ViewUtils.getCenterInWindow(view)
}
