/*
 * A one-second-tick countdown that keeps the shared state's counting flag true while running and
 * false once finished.
 */
package com.lanlatix.weparty.room.invite.manager

import android.os.CountDownTimer

internal class BellCountDownTimer(millisInFuture: Long, private val state: InviteBellTimerState) :
    CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // counting is lateinit, so it must be assigned before the timer starts.
        state.counting.set(true)
    }

    override fun onFinish() {
        state.counting.set(false)
    }
}
