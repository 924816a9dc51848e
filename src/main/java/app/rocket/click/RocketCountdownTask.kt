/*
 * Ticks a headline countdown once per run: it decrements the seconds, redraws, then asks the view
 * to schedule the next tick.
 */
package app.rocket.click

import com.lanlatix.weparty.module.game.rocket.view.RocketHeadlineView

class RocketCountdownTask(private val headlineView: RocketHeadlineView) : Runnable {
    override fun run() {
        headlineView.countdownSeconds--
        headlineView.refreshCountdownView()
        headlineView.scheduleCountdown()
    }
}
