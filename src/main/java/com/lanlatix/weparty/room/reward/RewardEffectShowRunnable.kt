/*
 * Changes no property and runs for 3000 ms, so it only holds the banner before the hide runnable
 * runs.
 */
package com.lanlatix.weparty.room.reward

import app.callback2.PlayerListener

class RewardEffectShowRunnable(private val view: HighPotentialConversionRewardEffectView, private val translation: Float, private val callback: PlayerListener?) : Runnable {

    override fun run() {
        view.binding.rootView.animate().setDuration(3000)
            .withEndAction(RewardEffectHideRunnable(view, translation, callback))
            .start()
    }
}
