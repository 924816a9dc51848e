/*
 * Writes the whole seconds left into the bell banner's headline countdown once a second over ten
 * seconds. Seconds are truncated, so 9,400 ms shows "9". Finishing does nothing.
 */
package com.lanlatix.weparty.room.invite.view

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

class BellCountdownTimer(val floatView: InvitedBellFloatView) : CountDownTimer(
    10000L, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
        val second = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).coerceAtLeast(0L).toString()
        floatView.headlineView.setCountdownText(second)
    }

    override fun onFinish() {}
}
