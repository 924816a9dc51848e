/*
 * Slides the banner out by the same distance past its resting place, then passes the listener to
 * RewardCompleteRunnable.
 */
package com.lanlatix.weparty.room.reward

import app.callback2.PlayerListener

class RewardEffectHideRunnable(private val view: HighPotentialConversionRewardEffectView, private val translation: Float, private val callback: PlayerListener?) : Runnable {

    override fun run() {
        view.binding.rootView.animate().translationX(-translation).setDuration(300)
            .withEndAction(RewardCompleteRunnable(callback))
            .start()
    }
}
