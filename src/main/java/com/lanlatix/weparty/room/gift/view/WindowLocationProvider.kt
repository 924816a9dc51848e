package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.util.ViewUtils

/**
 * Supplies the effect view's location in the window.
 */
class WindowLocationProvider(
    private val view: EffectView
) : () -> IntArray {

    /**
     * The location is read on every call, so it reflects where the view sits at that moment.
     */
    override fun invoke(): IntArray = ViewUtils.getWindowLocation(view)
}
