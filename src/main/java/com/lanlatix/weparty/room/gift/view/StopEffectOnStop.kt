package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.effect.view.EffectView

/**
 * Stops the effect view when the gift comp stops.
 */
internal object StopEffectOnStop : (EffectView) -> Unit {
    override fun invoke(effect: EffectView) {
        // Stops the effect view when the comp stops.
        effect.stop()
    }
}
