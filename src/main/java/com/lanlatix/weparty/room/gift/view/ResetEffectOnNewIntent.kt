package com.lanlatix.weparty.room.gift.view

import com.lanlatix.frame.effect.view.EffectView

/**
 * Stops the effect view and starts playing again.
 */
internal object ResetEffectOnNewIntent : (EffectView) -> Unit {
    /**
     * Stopping before play starts playback again from a stopped state.
     */
    override fun invoke(effect: EffectView) {
        effect.stop()
        effect.play(null, null)
    }
}
