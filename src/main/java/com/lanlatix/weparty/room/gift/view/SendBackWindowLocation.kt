/*
 * Supplies the EffectView's location in window coordinates, read again through ViewUtils on every
 * call.
 */
package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.frame.util.ViewUtils

internal class SendBackWindowLocation(private val view: EffectView) : () -> IntArray {
    override fun invoke(): IntArray {
        return ViewUtils.getWindowLocation(view)
    }
}
