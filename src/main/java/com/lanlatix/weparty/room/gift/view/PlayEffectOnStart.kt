package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.effect.view.EffectView

/**
 * Plays the effect view when the gift comp starts.
 */
internal object PlayEffectOnStart : (EffectView) -> Unit {
    override fun invoke(effect: EffectView) {
        // Both arguments are passed as null.
        effect.play(null, null)
    }
}
