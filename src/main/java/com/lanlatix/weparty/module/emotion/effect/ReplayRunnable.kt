/*
 * Replays an SVGAEmotionEffectView by resetting it, then calling playEffect again with the
 * listener and true.
 */
package com.lanlatix.weparty.module.emotion.effect

import app.callback2.PlayerListener

class ReplayRunnable(private val view: SVGAEmotionEffectView, private val listener: PlayerListener?) : Runnable {
    override fun run() {
        view.apply {
            reset()
            playEffect(listener, true)
        }
    }
}
