/*
 * Each run counts the headline's remainingSeconds down by one, redraws the countdown text with the
 * new value, then calls scheduleCountdown.
 */
package com.lanlatix.weparty.headline.view

class GiftTreasureCountdownTask(private val headline: GiftTreasureHeadline) : Runnable {
    override fun run() {
        headline.apply {
            remainingSeconds--
            updateCountdownText()
            scheduleCountdown()
        }
    }
}
