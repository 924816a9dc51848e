/*
 * One timer tick: re-renders the timer text, then posts timerTask again after one second.
 */
package com.lanlatix.weparty.room.brilelio

import com.lanlatix.frame.util.postToUiThreadDelayed

internal class TimerTickTask(private val timerComp: BrileLioTimerComp) :
    Runnable {
    override fun run() {
        timerComp.refreshTimerText()
        postToUiThreadDelayed(timerComp.timerTask, 1000L)
    }
}
