/*
 * Supplies the EffectView's center in window coordinates, read again through ViewUtils on every
 * call.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.util.ViewUtils

internal class SendBackWindowCenter(private val view: EffectView) : () -> IntArray {
    override fun invoke(): IntArray {
        return ViewUtils.getCenterInWindow(view)
    }
}
